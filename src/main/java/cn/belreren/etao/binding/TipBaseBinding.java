/*
 * Base binding holding a root ConstraintLayout and two TextViews as public final fields. A
 * subclass constructor resolves the views from its layout and passes them in, with its local field
 * count, to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TipBaseBinding extends ViewDataBinding {
    public final android.support.constraint.ConstraintLayout clRecharge;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvTip;

    protected TipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.support.constraint.ConstraintLayout clRecharge
            , android.widget.TextView tvMoney
            , android.widget.TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRecharge = clRecharge;
        this.tvMoney = tvMoney;
        this.tvTip = tvTip;
    }

}
