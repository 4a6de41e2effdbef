/*
 * Holds final view references for a payment bar: the default-payment container, the coupon entry,
 * two placeholder views, and the goods-price and total-price texts. Subclasses pass in views
 * already looked up from the layout, and the local field count goes straight through to
 * ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class PaymentBaseBinding extends ViewDataBinding {

    public final ConstraintLayout defaultPaymentLayout;
    public final View couponPay;
    public final View placeholder1;
    public final View placeholder2;
    public final TextView goodsPrice;
    public final TextView totalPrice;

    protected PaymentBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout defaultPaymentLayout, View couponPay, View placeholder1, View placeholder2, TextView goodsPrice, TextView totalPrice) {
        super(bindingComponent, root, localFieldCount);
        this.defaultPaymentLayout = defaultPaymentLayout;
        this.couponPay = couponPay;
        this.placeholder1 = placeholder1;
        this.placeholder2 = placeholder2;
        this.goodsPrice = goodsPrice;
        this.totalPrice = totalPrice;
    }
}
