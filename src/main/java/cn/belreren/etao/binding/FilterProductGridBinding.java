/*
 * Holds the views of one filtered-product list row as public final fields, together with the
 * product that a subclass binds into them. The subclass builds the view array and passes the views
 * to the protected constructor in the order of the fields. The constructor first gives
 * ViewDataBinding the root and the observed-value count, then stores each view once. setProduct is
 * left to the subclass, and getProduct returns the protected field that the subclass fills.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.product.FilterProduct;

/**
 * Base of the binding of layout item_product_filter_list (bound by FilterProductGridBindingImpl).
 * It holds the views that have ids or bound values and the variable product.
 */
public abstract class FilterProductGridBinding extends ViewDataBinding {

    /**
     * The view fields are final and fixed at construction, so callers may keep them for the
     * binding's whole life without looking them up again.
     */
    public final ImageView activityIcon;
    /**
     * filterLine and glImgToParams are Guideline anchors for ConstraintLayout positioning and show
     * no content.
     */
    public final Guideline filterLine;
    public final Guideline glImgToParams;
    public final ImageView ivAddToPurchase;
    public final ImageView ivBdbIcon;
    public final ImageView ivFilterProductImg;
    public final ImageView ivFilterProductType;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final TextView recommendActivityPrice;
    public final TextView productNumText;
    /**
     * price and priceText are both TextView, as are brandText and paramsText, so only the
     * constructor's argument order keeps them apart.
     */
    public final TextView price;
    public final TextView priceText;
    public final TextView brandText;
    public final TextView paramsText;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;

    /**
     * Null until the subclass stores a product, and getProduct exposes this same object with no
     * copy.
     */
    protected FilterProduct product;

    /**
     * The subclass must pass views in exactly this order; a swap between two same-typed arguments
     * shows no error until the wrong view displays the data.
     */
    protected FilterProductGridBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            Guideline filterLine,
            Guideline glImgToParams,
            ImageView ivAddToPurchase,
            ImageView ivBdbIcon,
            ImageView ivFilterProductImg,
            ImageView ivFilterProductType,
            ImageView ivVideo,
            ImageView ivVip,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            TextView recommendActivityPrice,
            TextView productNumText,
            TextView price,
            TextView priceText,
            TextView brandText,
            TextView paramsText,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus) {
        // Runs before the field stores because Java requires it. The base keeps the root and sizes
        // its listener slots from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.filterLine = filterLine;
        this.glImgToParams = glImgToParams;
        this.ivAddToPurchase = ivAddToPurchase;
        this.ivBdbIcon = ivBdbIcon;
        this.ivFilterProductImg = ivFilterProductImg;
        this.ivFilterProductType = ivFilterProductType;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.recommendActivityPrice = recommendActivityPrice;
        this.productNumText = productNumText;
        this.price = price;
        this.priceText = priceText;
        this.brandText = brandText;
        this.paramsText = paramsText;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
    }

    /**
     * Abstract so that the subclass controls how a new product is recorded and when the bound
     * views refresh.
     */
    public abstract void setProduct(FilterProduct product);

    /**
     * Returns the protected field as it stands, which is null if the subclass has not yet stored a
     * product.
     */
    public FilterProduct getProduct() {
        return product;
    }
}
