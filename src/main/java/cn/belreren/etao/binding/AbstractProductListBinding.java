/*
 * An abstract data-binding base that keeps the already-located views of one screen as public final
 * fields. Screen code can then use them directly, for example binding.rvList, without calling
 * findViewById. The class only stores these references and passes bindingComponent, root and
 * localFieldCount on to ViewDataBinding; it does no view lookup or value binding of its own. It
 * also carries one variable, a ProductListActivity, held in the protected field activity. The
 * abstract setter is declared for writing that variable, and getProductListActivity reads the
 * field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.ui.activity.goods.ProductListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the binding of layout activity_product_list (bound by ProductListBinding2). It holds the
 * views that have ids or bound values and the variable productListActivity.
 */
public abstract class AbstractProductListBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once, so it refers to the same view for the whole life of
     * the binding.
     */
    public final CheckBox cbProductFilterType;
    public final LinearLayout functionComprehensive;
    public final LinearLayout functionNew;
    public final LinearLayout functionSales;
    public final LinearLayout functionSelection;
    public final ImageView ivComprehensive;
    public final ImageView ivNew;
    public final ImageView ivSales;
    public final ImageView ivSelection;
    public final View llBg;
    public final LinearLayout llFunction;
    public final SmartRefreshLayout llRefresh;
    public final LinearLayout llContainer;
    public final RecyclerView rvList;
    public final View selection;
    public final Toolbar toolbarHead;
    public final TextView tvComprehensive;
    public final TextView tvNew;
    public final TextView tvClickable;
    public final TextView tvSales;
    public final TextView tvSelection;

    /**
     * Shared with subclasses; getProductListActivity returns it exactly as stored, which is null
     * until something assigns it.
     */
    protected ProductListActivity activity;

    /**
     * Arguments are matched by position, and several share a type. For example,
     * functionComprehensive, functionNew, functionSales and functionSelection are four
     * LinearLayouts in a row. Swapping two of them still compiles, but each field would then hold
     * the other's view.
     */
    protected AbstractProductListBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox cbProductFilterType,
            LinearLayout functionComprehensive,
            LinearLayout functionNew,
            LinearLayout functionSales,
            LinearLayout functionSelection,
            ImageView ivComprehensive,
            ImageView ivNew,
            ImageView ivSales,
            ImageView ivSelection,
            View llBg,
            LinearLayout llFunction,
            SmartRefreshLayout llRefresh,
            LinearLayout llContainer,
            RecyclerView rvList,
            View selection,
            Toolbar toolbarHead,
            TextView tvComprehensive,
            TextView tvNew,
            TextView tvClickable,
            TextView tvSales,
            TextView tvSelection) {
        // Java needs the super call first. localFieldCount is passed on unchanged, and
        // ViewDataBinding sizes its table of observed fields from it.
        super(bindingComponent, root, localFieldCount);
        this.cbProductFilterType = cbProductFilterType;
        this.functionComprehensive = functionComprehensive;
        this.functionNew = functionNew;
        this.functionSales = functionSales;
        this.functionSelection = functionSelection;
        this.ivComprehensive = ivComprehensive;
        this.ivNew = ivNew;
        this.ivSales = ivSales;
        this.ivSelection = ivSelection;
        this.llBg = llBg;
        this.llFunction = llFunction;
        this.llRefresh = llRefresh;
        this.llContainer = llContainer;
        this.rvList = rvList;
        this.selection = selection;
        this.toolbarHead = toolbarHead;
        this.tvComprehensive = tvComprehensive;
        this.tvNew = tvNew;
        this.tvClickable = tvClickable;
        this.tvSales = tvSales;
        this.tvSelection = tvSelection;
    }

    public abstract void setProductListActivity(ProductListActivity productListActivity);

    /**
     * Plain getter; it never calls the setter or falls back to a default.
     */
    public ProductListActivity getProductListActivity() {
        return activity;
    }
}
