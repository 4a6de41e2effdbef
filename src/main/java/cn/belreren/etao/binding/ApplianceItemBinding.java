/*
 * Holds the views of a home list product row for a concrete subclass to pass in once, and callers
 * reach each view through a public final field. It has no variable or getter, so nothing here
 * moves data into the views.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_appliance_home_list (bound by FilterProductListBindingImpl).
 * It holds the views that have ids or bound values.
 */
public abstract class ApplianceItemBinding extends ViewDataBinding {

    public final Guideline filterLine;
    public final Guideline glImgToParams;
    public final ImageView ivAddToPurchase;
    public final ImageView ivBdbIcon;
    public final ImageView ivProductImage;
    public final ImageView ivFilterProductType;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final ScaleTextView tvApplianceActivePrice;
    public final TextView tvAppliancePrice;
    /**
     * Two of the three price views are ScaleTextView while tvAppliancePrice is a plain TextView,
     * so code that casts or styles prices must keep that split.
     */
    public final ScaleTextView tvFilterProductPrice;
    public final TextView tvFilterProductStyle;

    /**
     * All twelve views are passed by position, six of them ImageView arguments in a row. A wrong
     * order in the subclass call compiles but wires the wrong view.
     */
    protected ApplianceItemBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline filterLine,
            Guideline glImgToParams,
            ImageView ivAddToPurchase,
            ImageView ivBdbIcon,
            ImageView ivProductImage,
            ImageView ivFilterProductType,
            ImageView ivVideo,
            ImageView ivVip,
            ScaleTextView tvApplianceActivePrice,
            TextView tvAppliancePrice,
            ScaleTextView tvFilterProductPrice,
            TextView tvFilterProductStyle) {
        super(bindingComponent, root, localFieldCount);
        this.filterLine = filterLine;
        this.glImgToParams = glImgToParams;
        this.ivAddToPurchase = ivAddToPurchase;
        this.ivBdbIcon = ivBdbIcon;
        this.ivProductImage = ivProductImage;
        this.ivFilterProductType = ivFilterProductType;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.tvApplianceActivePrice = tvApplianceActivePrice;
        this.tvAppliancePrice = tvAppliancePrice;
        this.tvFilterProductPrice = tvFilterProductPrice;
        this.tvFilterProductStyle = tvFilterProductStyle;
    }
}
