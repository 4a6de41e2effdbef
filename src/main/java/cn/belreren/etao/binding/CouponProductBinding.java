/*
 * Gathers the views of a coupon product card as final fields that a subclass fills from its
 * layout's bindings array. These are product image, video and VIP icons, and price, discount,
 * coupon, rebate and status texts. The card's data enters through setProduct, which is abstract
 * here, and is kept in mProduct for getProduct. The base class does no binding of its own: it
 * never reads the product and never touches a view.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.product.CouponProduct;

/**
 * Base of the binding of layout item_brand_coupon_shop (bound by CouponProductDetailBindingImpl).
 * It holds the views that have ids or bound values and the variable product.
 */
public abstract class CouponProductBinding extends ViewDataBinding {

    public final ImageView activityIcon;
    public final ConstraintLayout clView;
    /**
     * A Guideline is an invisible positioning helper of ConstraintLayout. Changing it moves the
     * views constrained to it instead of showing anything.
     */
    public final Guideline glImgToParams;
    public final ImageView ivBdbIcon;
    public final ImageView ivBrandAddToPurchase2;
    public final ImageView ivFilterProductImg;
    public final ImageView ivFilterProductType;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final TextView rebate;
    public final TextView recommendActivityPrice;
    public final TextView tvCouponBrand;
    public final TextView tvCouponNew;
    public final TextView tvCouponOne;
    public final TextView tvFilterProductNum;
    public final TextView tvFilterProductPrice;
    public final TextView tvFilterProductRetailPrice;
    public final TextView tvFilterProductStyle;
    public final TextView productSpecText;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;

    /**
     * Protected so that a subclass's setProduct can store into it. It stays null until something
     * assigns it.
     */
    protected CouponProduct mProduct;

    protected CouponProductBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            ConstraintLayout clView,
            Guideline glImgToParams,
            ImageView ivBdbIcon,
            ImageView ivBrandAddToPurchase2,
            ImageView ivFilterProductImg,
            ImageView ivFilterProductType,
            ImageView ivVideo,
            ImageView ivVip,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            TextView rebate,
            TextView recommendActivityPrice,
            TextView tvCouponBrand,
            TextView tvCouponNew,
            TextView tvCouponOne,
            TextView tvFilterProductNum,
            TextView tvFilterProductPrice,
            TextView tvFilterProductRetailPrice,
            TextView tvFilterProductStyle,
            TextView productSpecText,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus) {
        // Each reference is stored exactly as passed. Many parameters share the types ImageView or
        // TextView, so a subclass that swaps two of them still compiles but fills the wrong field.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.clView = clView;
        this.glImgToParams = glImgToParams;
        this.ivBdbIcon = ivBdbIcon;
        this.ivBrandAddToPurchase2 = ivBrandAddToPurchase2;
        this.ivFilterProductImg = ivFilterProductImg;
        this.ivFilterProductType = ivFilterProductType;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.rebate = rebate;
        this.recommendActivityPrice = recommendActivityPrice;
        this.tvCouponBrand = tvCouponBrand;
        this.tvCouponNew = tvCouponNew;
        this.tvCouponOne = tvCouponOne;
        this.tvFilterProductNum = tvFilterProductNum;
        this.tvFilterProductPrice = tvFilterProductPrice;
        this.tvFilterProductRetailPrice = tvFilterProductRetailPrice;
        this.tvFilterProductStyle = tvFilterProductStyle;
        this.productSpecText = productSpecText;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
    }

    /**
     * Abstract, so each subclass decides how the product reaches mProduct and which views it
     * refreshes.
     */
    public abstract void setProduct(CouponProduct product);

    /**
     * Returns mProduct as it was last stored, without copying or checking it.
     */
    public CouponProduct getProduct() {
        return mProduct;
    }
}
