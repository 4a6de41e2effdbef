/*
 * Holds the views of one appliance filter list row as public final fields, for code that fills the
 * row directly, since no data variable is declared here. A subclass maps the inflated layout into
 * a view array and calls the protected constructor with the views in field order. The constructor
 * passes the root and observed-value count to ViewDataBinding, then stores each view once, after
 * which the references never change.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_appliance_filter_list (bound by ProductListItemBinding). It
 * holds the views that have ids or bound values.
 */
public abstract class ItemApplianceFilterListBinding extends ViewDataBinding {

    /**
     * The fields are final and set only in the constructor, so callers can keep them for the
     * binding's whole life.
     */
    public final ImageView activityIcon;
    /**
     * filterLine and glImgToParams are Guideline views that only anchor ConstraintLayout
     * constraints and render nothing.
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
    /**
     * The three price views use the app's ScaleTextView type, so its own methods can be called on
     * them without a cast, while tvFilterProductStyle is a plain TextView.
     */
    public final ScaleTextView tvApplianceActivePrice;
    public final ScaleTextView tvAppliancePrice;
    public final ScaleTextView tvFilterProductPrice;
    public final TextView tvFilterProductStyle;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;

    /**
     * The subclass must pass views in this exact order; swapping two of the same type, such as two
     * ScaleTextView prices, compiles but shows values in the wrong place.
     */
    protected ItemApplianceFilterListBinding(Object bindingComponent, View root, int localFieldCount,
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
            ScaleTextView tvApplianceActivePrice,
            ScaleTextView tvAppliancePrice,
            ScaleTextView tvFilterProductPrice,
            TextView tvFilterProductStyle,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus) {
        // Comes first as Java requires; the base keeps the root and reserves listener slots from
        // localFieldCount.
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
        this.tvApplianceActivePrice = tvApplianceActivePrice;
        this.tvAppliancePrice = tvAppliancePrice;
        this.tvFilterProductPrice = tvFilterProductPrice;
        this.tvFilterProductStyle = tvFilterProductStyle;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
    }
}
