/*
 * An abstract data-binding base that holds the located views of one screen, such as the two text
 * inputs, the four containers and the toolbar. Each is stored in a public final field for screen
 * code to use directly. It declares no variables and no setters. Beyond ViewDataBinding it adds
 * only these references, and it binds no values and observes nothing.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the binding of layout activity_modify_alipay (bound by ModifyAlipayBinding). It holds
 * the views that have ids or bound values.
 */
public abstract class ActivityModifyAlipayBinding extends ViewDataBinding {

    /**
     * Set once from the matching constructor argument and never reassigned.
     */
    public final RelativeLayout codeContainer;
    public final TextView codeNextStep;
    public final EditText etAuthInputNum;
    public final EditText etInputAuthCode;
    public final View line;
    public final View newAlipayLine;
    public final RelativeLayout rlAlipay;
    public final RelativeLayout rlCode;
    public final RelativeLayout rlInputAlipayContainer;
    public final Toolbar tbModifyAlipay;
    public final TextView tvAlipayNextStep;
    public final TextView tvBoundAccount;
    public final TextView tvEtaoTips;
    public final TextView tvGetAuthCode;
    public final TextView tvModifyTitle;
    public final TextView tvTipsContent;

    /**
     * The order must match the declared parameters exactly. etAuthInputNum and etInputAuthCode are
     * both EditTexts, and six TextViews run from tvAlipayNextStep to tvTipsContent. Swapping two
     * views of the same type compiles, yet each field is then bound to the other's view.
     */
    protected ActivityModifyAlipayBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout codeContainer,
            TextView codeNextStep,
            EditText etAuthInputNum,
            EditText etInputAuthCode,
            View line,
            View newAlipayLine,
            RelativeLayout rlAlipay,
            RelativeLayout rlCode,
            RelativeLayout rlInputAlipayContainer,
            Toolbar tbModifyAlipay,
            TextView tvAlipayNextStep,
            TextView tvBoundAccount,
            TextView tvEtaoTips,
            TextView tvGetAuthCode,
            TextView tvModifyTitle,
            TextView tvTipsContent) {
        // localFieldCount goes to ViewDataBinding unchanged; this class registers no observed
        // fields of its own.
        super(bindingComponent, root, localFieldCount);
        this.codeContainer = codeContainer;
        this.codeNextStep = codeNextStep;
        this.etAuthInputNum = etAuthInputNum;
        this.etInputAuthCode = etInputAuthCode;
        this.line = line;
        this.newAlipayLine = newAlipayLine;
        this.rlAlipay = rlAlipay;
        this.rlCode = rlCode;
        this.rlInputAlipayContainer = rlInputAlipayContainer;
        this.tbModifyAlipay = tbModifyAlipay;
        this.tvAlipayNextStep = tvAlipayNextStep;
        this.tvBoundAccount = tvBoundAccount;
        this.tvEtaoTips = tvEtaoTips;
        this.tvGetAuthCode = tvGetAuthCode;
        this.tvModifyTitle = tvModifyTitle;
        this.tvTipsContent = tvTipsContent;
    }
}
