/*
 * Holds the view references and the coupon variable for a receive-coupon item binding. The
 * constructor only stores the views a subclass passes in. setCoupon is abstract, so the subclass
 * decides how the coupon field is filled and how the views are refreshed, and getCoupon only reads
 * that field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.bean.mine.ReceiveCoupon;

/**
 * Base of the binding of layout item_receive_coupon_brand (bound by CouponItemBinding4). It holds
 * the views that have ids or bound values and the variable coupon.
 */
public abstract class CouponItemBaseBinding2 extends ViewDataBinding {

    public final TextView btnCoupon;
    public final ConstraintLayout clRoot;
    public final ImageView ivCheck;
    public final ImageView ivLogo;
    public final ImageView ivType;
    public final ImageView ivStateIcon;
    public final TextView tvDiscount;
    public final TextView tvDesc;
    public final TextView tvStr1;
    public final TextView tvStr2;

    /**
     * Starts null. Only subclasses or code in this package can assign it, and getCoupon returns it
     * unchanged.
     */
    protected ReceiveCoupon.DataBean coupon;

    protected CouponItemBaseBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView btnCoupon,
            ConstraintLayout clRoot,
            ImageView ivCheck,
            ImageView ivLogo,
            ImageView ivType,
            ImageView ivStateIcon,
            TextView tvDiscount,
            TextView tvDesc,
            TextView tvStr1,
            TextView tvStr2) {
        // localFieldCount is the number of observable fields the subclass tracks, handed on to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.btnCoupon = btnCoupon;
        this.clRoot = clRoot;
        this.ivCheck = ivCheck;
        this.ivLogo = ivLogo;
        this.ivType = ivType;
        this.ivStateIcon = ivStateIcon;
        this.tvDiscount = tvDiscount;
        this.tvDesc = tvDesc;
        this.tvStr1 = tvStr1;
        this.tvStr2 = tvStr2;
    }

    public abstract void setCoupon(ReceiveCoupon.DataBean coupon);

    public ReceiveCoupon.DataBean getCoupon() {
        return coupon;
    }
}
