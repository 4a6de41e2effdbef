/*
 * Holds the views of one filtered-product grid cell as public final fields, so callers reach them
 * directly without searching the view tree, and keeps the product that a subclass shows in them. A
 * subclass maps the inflated layout to a view array and passes each view to the protected
 * constructor in a fixed order. The constructor hands the root and the observed-value count to
 * ViewDataBinding before anything else. The product lives in the protected field, which the
 * subclass fills from setItem and getItem reads back.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.product.FilterProduct;

/**
 * Base of the binding of layout item_product_filter_grid (bound by
 * FilterProductDetailBindingImpl2). It holds the views that have ids or bound values and the
 * variable item.
 */
public abstract class FilterProductDetailBinding2 extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so a view swapped into the
     * layout later is not reflected in these references.
     */
    public final ImageView activityIcon;
    public final ConstraintLayout clGridMain;
    /**
     * gline1 and gline2 are ConstraintLayout Guideline objects, which draw nothing and only act as
     * anchors for other views' constraints.
     */
    public final Guideline gline1;
    public final Guideline gline2;
    public final ImageView ivAddToPurchaseGrid;
    public final ImageView ivBdbIcon;
    public final TextView brandText;
    public final ImageView productImage;
    public final TextView productNumText;
    public final TextView ivFilterProductPrice;
    public final TextView retailPriceText;
    public final ImageView ivFilterProductTypeIcon;
    public final TextView paramsText;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final TextView recommendActivityPrice;
    public final TextView vipPriceText;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;

    /**
     * Stays null until a subclass assigns it, and getItem hands back this same reference rather
     * than a copy.
     */
    protected FilterProduct product;

    /**
     * Parameters follow the field order. Many share a type, for example brandText, productNumText
     * and paramsText are all TextView, so passing two of them in swapped order still compiles but
     * puts values in the wrong views.
     */
    protected FilterProductDetailBinding2(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            ConstraintLayout clGridMain,
            Guideline gline1,
            Guideline gline2,
            ImageView ivAddToPurchaseGrid,
            ImageView ivBdbIcon,
            TextView brandText,
            ImageView productImage,
            TextView productNumText,
            TextView ivFilterProductPrice,
            TextView retailPriceText,
            ImageView ivFilterProductTypeIcon,
            TextView paramsText,
            ImageView ivVideo,
            ImageView ivVip,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            TextView recommendActivityPrice,
            TextView vipPriceText,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus) {
        // Java requires the super call first. The base keeps the root view and reserves one
        // listener slot for each of localFieldCount observed values.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.clGridMain = clGridMain;
        this.gline1 = gline1;
        this.gline2 = gline2;
        this.ivAddToPurchaseGrid = ivAddToPurchaseGrid;
        this.ivBdbIcon = ivBdbIcon;
        this.brandText = brandText;
        this.productImage = productImage;
        this.productNumText = productNumText;
        this.ivFilterProductPrice = ivFilterProductPrice;
        this.retailPriceText = retailPriceText;
        this.ivFilterProductTypeIcon = ivFilterProductTypeIcon;
        this.paramsText = paramsText;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.recommendActivityPrice = recommendActivityPrice;
        this.vipPriceText = vipPriceText;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
    }

    /**
     * Left abstract so that the subclass decides how a new item marks bindings dirty and when the
     * views refresh; this class only owns the field.
     */
    public abstract void setItem(FilterProduct item);

    /**
     * Reads the protected field directly, so it returns null until the subclass has stored a
     * product.
     */
    public FilterProduct getItem() {
        return product;
    }
}
