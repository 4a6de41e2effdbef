/*
 * Holds the views of a product list row with a CheckBox, as final fields set once by a subclass.
 * The row has product, video and VIP images, and price, VIP price, discount, rebate and status
 * texts. It also has two guidelines and a bottom line. There is no variable or setter, so the code
 * holding the binding pushes the row's content and check state into these views, and nothing is
 * rebound automatically.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_my_track_list (bound by FilterProductBinding). It holds the
 * views that have ids or bound values.
 */
public abstract class FilterProductBaseBinding extends ViewDataBinding {

    public final ImageView activityIcon;
    /**
     * Typed as plain View, so only generic properties such as visibility can be changed without a
     * cast.
     */
    public final View bottomLine;
    /**
     * A CheckBox keeps its checked state as long as the view lives. Code that reuses this binding
     * for another item has to set the state again.
     */
    public final CheckBox collectCheckAll;
    /**
     * filterLine and glImgToParams are ConstraintLayout guidelines: invisible anchors. Moving one
     * moves the views constrained to it and shows nothing itself.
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
    public final ScaleTextView selfEmployedRebate;
    public final TextView tvFilterProductNum;
    public final TextView tvFilterProductPrice;
    public final TextView tvFilterProductRetailPrice;
    public final TextView tvFilterProductStyle;
    public final TextView tvFilterProductWhd;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;
    public final TextView tvVipPrice;

    protected FilterProductBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            View bottomLine,
            CheckBox collectCheckAll,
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
            ScaleTextView selfEmployedRebate,
            TextView tvFilterProductNum,
            TextView tvFilterProductPrice,
            TextView tvFilterProductRetailPrice,
            TextView tvFilterProductStyle,
            TextView tvFilterProductWhd,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus,
            TextView tvVipPrice) {
        // Each argument is stored exactly as passed. Most share the types ImageView or TextView,
        // so a subclass that swaps two of them still compiles but binds the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.bottomLine = bottomLine;
        this.collectCheckAll = collectCheckAll;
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
        this.selfEmployedRebate = selfEmployedRebate;
        this.tvFilterProductNum = tvFilterProductNum;
        this.tvFilterProductPrice = tvFilterProductPrice;
        this.tvFilterProductRetailPrice = tvFilterProductRetailPrice;
        this.tvFilterProductStyle = tvFilterProductStyle;
        this.tvFilterProductWhd = tvFilterProductWhd;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
        this.tvVipPrice = tvVipPrice;
    }
}
