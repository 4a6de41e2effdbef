/*
 * Keeps references to the views of the personal-information screen: a toolbar, label and value
 * text pairs, and an upload area. The subclass inflates the layout and passes all 19 views to the
 * constructor in parameter order. The constructor stores them without checks and declares no bound
 * variable, so callers read and write the screen only through these fields.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the binding of layout activity_personal_information (bound by PersonalInfoBinding). It
 * holds the views that have ids or bound values.
 */
public abstract class PersonalInfoBaseBinding extends ViewDataBinding {

    /**
     * Although their names start with et, these four fields are declared as TextView. Code using
     * the binding therefore gets only TextView methods, and treating them as EditText needs a cast
     * that works only if the subclass really passes EditText instances.
     */
    public final TextView etAgencyName;
    public final TextView etAlipayAccount;
    public final TextView etLinkman;
    public final TextView etPhoneCode;
    /**
     * This is the only RelativeLayout in the binding and the one container here that can take a
     * listener for the whole upload area.
     */
    public final RelativeLayout rlClickToUpload;
    public final Toolbar tbPersonalInformation;
    public final TextView tvAgencyName;
    public final TextView tvAlipayAccount;
    public final TextView tvCharter;
    public final TextView tvLinkman;
    public final TextView tvLinkmanOnlyShow;
    public final TextView tvOnlyShow;
    public final TextView tvPersonalInformationAddress;
    public final TextView tvPersonalInformationRemark;
    public final TextView tvPhoneCode;
    public final TextView tvPhoneCodeOnlyShow;
    public final TextView tvShowBindOrUnbound;
    public final TextView tvUploadCharter;
    public final TextView tvUploadTips;

    /**
     * Every argument after the three ViewDataBinding ones is stored by position. Most parameters
     * are TextView, so the compiler cannot catch two of them passed in the wrong order.
     */
    protected PersonalInfoBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView etAgencyName,
            TextView etAlipayAccount,
            TextView etLinkman,
            TextView etPhoneCode,
            RelativeLayout rlClickToUpload,
            Toolbar tbPersonalInformation,
            TextView tvAgencyName,
            TextView tvAlipayAccount,
            TextView tvCharter,
            TextView tvLinkman,
            TextView tvLinkmanOnlyShow,
            TextView tvOnlyShow,
            TextView tvPersonalInformationAddress,
            TextView tvPersonalInformationRemark,
            TextView tvPhoneCode,
            TextView tvPhoneCodeOnlyShow,
            TextView tvShowBindOrUnbound,
            TextView tvUploadCharter,
            TextView tvUploadTips) {
        super(bindingComponent, root, localFieldCount);
        this.etAgencyName = etAgencyName;
        this.etAlipayAccount = etAlipayAccount;
        this.etLinkman = etLinkman;
        this.etPhoneCode = etPhoneCode;
        this.rlClickToUpload = rlClickToUpload;
        this.tbPersonalInformation = tbPersonalInformation;
        this.tvAgencyName = tvAgencyName;
        this.tvAlipayAccount = tvAlipayAccount;
        this.tvCharter = tvCharter;
        this.tvLinkman = tvLinkman;
        this.tvLinkmanOnlyShow = tvLinkmanOnlyShow;
        this.tvOnlyShow = tvOnlyShow;
        this.tvPersonalInformationAddress = tvPersonalInformationAddress;
        this.tvPersonalInformationRemark = tvPersonalInformationRemark;
        this.tvPhoneCode = tvPhoneCode;
        this.tvPhoneCodeOnlyShow = tvPhoneCodeOnlyShow;
        this.tvShowBindOrUnbound = tvShowBindOrUnbound;
        this.tvUploadCharter = tvUploadCharter;
        this.tvUploadTips = tvUploadTips;
    }
}
