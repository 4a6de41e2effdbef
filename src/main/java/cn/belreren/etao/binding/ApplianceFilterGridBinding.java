/*
 * Holds the views of a product grid cell so a concrete subclass can hand them over once, and
 * callers can reach them as public final fields. It declares no variable or getter. Anything that
 * fills the cell either comes from a subclass or is written straight onto these views, such as the
 * three ScaleTextView price fields and the name text. The only flow is construction: the subclass
 * maps the root and passes each view in, and the parent constructor runs first.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_appliance_filter_grid (bound by ProductGridItemBinding). It
 * holds the views that have ids or bound values.
 */
public abstract class ApplianceFilterGridBinding extends ViewDataBinding {

    public final ImageView activityIcon;
    public final ConstraintLayout clGridMain;
    public final Guideline gline1;
    public final Guideline gline2;
    public final ImageView ivAddToPurchaseGrid;
    public final ImageView ivBdbIcon;
    public final ImageView ivFilterProductImg;
    public final ImageView ivFilterProductTypeIcon;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    /**
     * The active, regular and rebate prices each use ScaleTextView, while the name and status use
     * a plain TextView, so code that writes prices must treat these three as that type.
     */
    public final ScaleTextView tvApplianceActivePrice;
    public final TextView tvApplianceName;
    public final ScaleTextView tvAppliancePrice;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;
    public final ScaleTextView tvRebatePrice;

    /**
     * All nineteen views are passed by position and several share a type. Swapping two ImageView
     * arguments in the subclass call still compiles but binds the wrong view.
     */
    protected ApplianceFilterGridBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            ConstraintLayout clGridMain,
            Guideline gline1,
            Guideline gline2,
            ImageView ivAddToPurchaseGrid,
            ImageView ivBdbIcon,
            ImageView ivFilterProductImg,
            ImageView ivFilterProductTypeIcon,
            ImageView ivVideo,
            ImageView ivVip,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            ScaleTextView tvApplianceActivePrice,
            TextView tvApplianceName,
            ScaleTextView tvAppliancePrice,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus,
            ScaleTextView tvRebatePrice) {
        // Runs first as Java requires, so the parent has the root and the observable-field count
        // before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.clGridMain = clGridMain;
        this.gline1 = gline1;
        this.gline2 = gline2;
        this.ivAddToPurchaseGrid = ivAddToPurchaseGrid;
        this.ivBdbIcon = ivBdbIcon;
        this.ivFilterProductImg = ivFilterProductImg;
        this.ivFilterProductTypeIcon = ivFilterProductTypeIcon;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.tvApplianceActivePrice = tvApplianceActivePrice;
        this.tvApplianceName = tvApplianceName;
        this.tvAppliancePrice = tvAppliancePrice;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
        this.tvRebatePrice = tvRebatePrice;
    }
}
