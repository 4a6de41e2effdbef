/*
 * Declares the views of a coupon card and the coupon variable, for a concrete subclass to fill in
 * its constructor and bind through setCoupon. The stored coupon is read back with getCoupon.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.bean.mine.NewCouponsBean;

/**
 * Binding of one coupon card of the coupon list. The coupon variable fills the discount, description and date texts.
 */
public abstract class CouponBinding2 extends ViewDataBinding {

    public final ConstraintLayout couponLayout;
    public final ImageView logoImage;
    public final ImageView selectImage;
    public final TextView tvDateDesc;
    public final TextView tvDesc;
    public final TextView tvDiscount;
    public final ImageView typeImage;

    /**
     * Written only by implementations of setCoupon; null until then.
     */
    protected NewCouponsBean mCoupon;

    /**
     * Views are passed by position. logoImage and selectImage are adjacent ImageView arguments,
     * and the three texts are adjacent TextView arguments, so swapping any pair compiles but wires
     * the wrong view.
     */
    protected CouponBinding2(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout couponLayout,
            ImageView logoImage,
            ImageView selectImage,
            TextView tvDateDesc,
            TextView tvDesc,
            TextView tvDiscount,
            ImageView typeImage) {
        super(bindingComponent, root, localFieldCount);
        this.couponLayout = couponLayout;
        this.logoImage = logoImage;
        this.selectImage = selectImage;
        this.tvDateDesc = tvDateDesc;
        this.tvDesc = tvDesc;
        this.tvDiscount = tvDiscount;
        this.typeImage = typeImage;
    }

    public abstract void setCoupon(NewCouponsBean coupon);

    public NewCouponsBean getCoupon() {
        return mCoupon;
    }
}
