/*
 * Abstract holder for a price list item: a root ConstraintLayout and the TextView that shows the
 * amount, both final and set once by a subclass constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class ItemPriceBinding extends ViewDataBinding {
    public final ConstraintLayout clScreenMoney;
    public final TextView tvMoney;

    protected ItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clScreenMoney, TextView tvMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clScreenMoney = clScreenMoney;
        this.tvMoney = tvMoney;
    }
}
