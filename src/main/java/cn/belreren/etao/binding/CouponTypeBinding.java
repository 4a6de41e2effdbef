/*
 * Keeps the single text view of a coupon type tab for a subclass to map. Because no variable is
 * declared, the tab text is set through tvCouponType.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding of one coupon type tab.
 */
public abstract class CouponTypeBinding extends ViewDataBinding {

    public final TextView tvCouponType;

    protected CouponTypeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvCouponType) {
        super(bindingComponent, root, localFieldCount);
        this.tvCouponType = tvCouponType;
    }
}
