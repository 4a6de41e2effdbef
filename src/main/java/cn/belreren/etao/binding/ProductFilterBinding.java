/*
 * Holds the views of the product-filter screen and declares one bound variable, the
 * ProductFilterActivity, stored in mActivity. The subclass inflates the layout, passes 27 views to
 * the constructor in order and implements setActivity. getActivity returns whatever that setter
 * stored. The views include a toolbar, a list, filter option rows with text and icon, a type
 * checkbox, a cart image and several tips views, and the activity reference is how the binding
 * reaches its host.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.ui.activity.goods.ProductFilterActivity;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the binding of layout activity_product_filter (bound by ProductFilterBindingImpl). It
 * holds the views that have ids or bound values and the variable activity.
 */
public abstract class ProductFilterBinding extends ViewDataBinding {

    /**
     * This is the only CheckBox here. Its checked state can be read from or set on this field
     * directly.
     */
    public final CheckBox cbProductFilterType;
    /**
     * mboundView0 and mboundView6 are public final fields like the others, even though their names
     * follow the pattern for views that have no id. They are stored and exposed the same way.
     */
    public final ConstraintLayout mboundView0;
    public final Guideline guideline;
    public final ImageView iv1;
    /**
     * Three fields hold CircleImageView: mboundView6, ivBezier and ivCart. Each is a separate
     * object, so changing one leaves the other two untouched.
     */
    public final CircleImageView mboundView6;
    public final CircleImageView ivBezier;
    public final ImageView ivFilterNew;
    public final ImageView ivFilterPrice;
    public final ImageView ivFilterToFilter;
    public final ImageView ivSelect;
    public final ConstraintLayout llBrand518;
    public final LinearLayout llFilterDefault;
    public final LinearLayout llFilterNew;
    public final LinearLayout llFilterPrice;
    public final LinearLayout llSelect;
    public final LinearLayout llTips;
    public final LinearLayout llToFilter;
    public final CircleImageView ivCart;
    /**
     * The list gets no adapter or layout manager here. Code that fills it must set both through
     * this field.
     */
    public final RecyclerView rvProductFilterList;
    public final Toolbar toolbarFilter;
    public final TextView tvDiscountTips;
    public final TextView tvFilterDefault;
    public final TextView tvFilterNew;
    public final TextView tvFilterPrice;
    public final TextView tvFilterPurchaseNum;
    public final TextView tvFilterToFilter;
    public final TextView tvTitle;

    /**
     * Set only by the subclass's setActivity and null before that. Holding the activity ties the
     * binding to it, so the binding should not outlive the activity.
     */
    protected ProductFilterActivity mActivity;

    /**
     * The 27 view arguments are matched by position after the three passed to ViewDataBinding.
     * Adjacent parameters often share a type, for example the LinearLayout run from
     * llFilterDefault to llToFilter, so a reorder compiles but crosses fields.
     */
    protected ProductFilterBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox cbProductFilterType,
            ConstraintLayout mboundView0,
            Guideline guideline,
            ImageView iv1,
            CircleImageView mboundView6,
            CircleImageView ivBezier,
            ImageView ivFilterNew,
            ImageView ivFilterPrice,
            ImageView ivFilterToFilter,
            ImageView ivSelect,
            ConstraintLayout llBrand518,
            LinearLayout llFilterDefault,
            LinearLayout llFilterNew,
            LinearLayout llFilterPrice,
            LinearLayout llSelect,
            LinearLayout llTips,
            LinearLayout llToFilter,
            CircleImageView ivCart,
            RecyclerView rvProductFilterList,
            Toolbar toolbarFilter,
            TextView tvDiscountTips,
            TextView tvFilterDefault,
            TextView tvFilterNew,
            TextView tvFilterPrice,
            TextView tvFilterPurchaseNum,
            TextView tvFilterToFilter,
            TextView tvTitle) {
        // Java requires the super call first. ViewDataBinding is given the component, root and
        // observable-slot count before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.cbProductFilterType = cbProductFilterType;
        this.mboundView0 = mboundView0;
        this.guideline = guideline;
        this.iv1 = iv1;
        this.mboundView6 = mboundView6;
        this.ivBezier = ivBezier;
        this.ivFilterNew = ivFilterNew;
        this.ivFilterPrice = ivFilterPrice;
        this.ivFilterToFilter = ivFilterToFilter;
        this.ivSelect = ivSelect;
        this.llBrand518 = llBrand518;
        this.llFilterDefault = llFilterDefault;
        this.llFilterNew = llFilterNew;
        this.llFilterPrice = llFilterPrice;
        this.llSelect = llSelect;
        this.llTips = llTips;
        this.llToFilter = llToFilter;
        this.ivCart = ivCart;
        this.rvProductFilterList = rvProductFilterList;
        this.toolbarFilter = toolbarFilter;
        this.tvDiscountTips = tvDiscountTips;
        this.tvFilterDefault = tvFilterDefault;
        this.tvFilterNew = tvFilterNew;
        this.tvFilterPrice = tvFilterPrice;
        this.tvFilterPurchaseNum = tvFilterPurchaseNum;
        this.tvFilterToFilter = tvFilterToFilter;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass implements this and has to assign mActivity for getActivity to return it.
     * Passing null compiles, and afterwards getActivity returns null.
     */
    public abstract void setActivity(ProductFilterActivity activity);

    /**
     * Reads mActivity directly, with no side effects and no null check.
     */
    public ProductFilterActivity getActivity() {
        return mActivity;
    }
}
