/*
 * Holds the views of one sample-package product item as public final fields, with the
 * ProductDetail that a subclass binds into them. A subclass maps the inflated layout to a view
 * array and passes the views to the protected constructor in field order, after the base has
 * received the root and observed-value count. One field wraps a ViewStub, so its real view only
 * exists once the stub is inflated. setSamplePackageProduct is left to the subclass, and the
 * getter reads the protected field that the subclass fills.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.product.ProductDetail;
import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_sample_package_product (bound by ProductDetailBinding4). It
 * holds the views that have ids or bound values and the variable samplePackageProduct.
 */
public abstract class ItemSamplePackageProductBinding extends ViewDataBinding {

    /**
     * View fields are final and fixed at construction, so callers may keep them for the binding's
     * lifetime.
     */
    public final ImageView activityIcon;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final ImageView ivProductImg;
    public final TextView recommendActivityPrice;
    public final TextView recommendPerferentialPrice;
    public final TextView recommendProductName;
    public final TextView recommendProductParam;
    public final TextView recommendRetailPrice;
    public final TextView recommendTradePrice;
    /**
     * ivProductCart is typed ConstraintLayout, so casting it to ImageView would fail at run time.
     */
    public final ConstraintLayout ivProductCart;
    /**
     * selfEmployedRebate uses the app's ScaleTextView, so its own methods can be called without a
     * cast.
     */
    public final ScaleTextView selfEmployedRebate;
    public final ImageView sellType;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;
    public final ImageView vipType;
    /**
     * ViewStubProxy wraps a ViewStub; it reports whether the stub has been inflated and gives
     * access to the binding of the inflated content once it exists.
     */
    public final ViewStubProxy productVerticalStub;

    /**
     * Null until the subclass stores a value; the getter returns this same reference, not a copy.
     */
    protected ProductDetail productDetail;

    /**
     * Parameters follow field order; several TextView arguments in a row, such as the recommend
     * price texts, would silently swap their views if passed out of order.
     */
    protected ItemSamplePackageProductBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            ImageView ivProductImg,
            TextView recommendActivityPrice,
            TextView recommendPerferentialPrice,
            TextView recommendProductName,
            TextView recommendProductParam,
            TextView recommendRetailPrice,
            TextView recommendTradePrice,
            ConstraintLayout ivProductCart,
            ScaleTextView selfEmployedRebate,
            ImageView sellType,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus,
            ImageView vipType,
            ViewStubProxy productVerticalStub) {
        // Must run first; the base stores the root and reserves listener slots for localFieldCount
        // observed values.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.ivProductImg = ivProductImg;
        this.recommendActivityPrice = recommendActivityPrice;
        this.recommendPerferentialPrice = recommendPerferentialPrice;
        this.recommendProductName = recommendProductName;
        this.recommendProductParam = recommendProductParam;
        this.recommendRetailPrice = recommendRetailPrice;
        this.recommendTradePrice = recommendTradePrice;
        this.ivProductCart = ivProductCart;
        this.selfEmployedRebate = selfEmployedRebate;
        this.sellType = sellType;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
        this.vipType = vipType;
        this.productVerticalStub = productVerticalStub;
    }

    /**
     * Abstract so that the subclass decides how the new detail marks bindings dirty and refreshes
     * the views.
     */
    public abstract void setSamplePackageProduct(ProductDetail samplePackageProduct);

    /**
     * Returns the protected productDetail field, so it is null until the subclass has stored a
     * value.
     */
    public ProductDetail getSamplePackageProduct() {
        return productDetail;
    }
}
