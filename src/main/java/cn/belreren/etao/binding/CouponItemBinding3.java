/*
 * Only stores the two view references a subclass maps from its layout. Because no variable is
 * declared, callers set the label's image and text through these fields.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of a coupon label on the product detail: a background image with the coupon text on it.
 */
public abstract class CouponItemBinding3 extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final TextView couponText;

    protected CouponItemBinding3(Object bindingComponent, View root, int localFieldCount,
            ImageView backgroundImage,
            TextView couponText) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.couponText = couponText;
    }
}
