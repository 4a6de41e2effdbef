/*
 * Binds the product list layout and wires one click target to a ProductListActivity variable.
 * Views are located through an id-to-slot table and passed to AbstractProductListBinding.
 * setVariable or setProductListActivity stores the activity and sets dirty bit 0, while
 * invalidateAll sets bit 1. On either bit, executeBindings points a reused
 * ProductListClickListener at the activity and installs it on tvClickable, so clicks flow from
 * tvClickable through the listener to the activity's onClick.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.ui.activity.goods.ProductListActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductListBinding2 extends AbstractProductListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 have no id entry here: slot 0 is the root and the table starts at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_head, 3);
        sViewsWithIds.put(R.id.cb_product_filter_type, 4);
        sViewsWithIds.put(R.id.ll_function, 5);
        sViewsWithIds.put(R.id.function_comprehensive, 6);
        sViewsWithIds.put(R.id.tv_comprehensive, 7);
        sViewsWithIds.put(R.id.iv_comprehensive, 8);
        sViewsWithIds.put(R.id.function_sales, 9);
        sViewsWithIds.put(R.id.tv_sales, 10);
        sViewsWithIds.put(R.id.iv_sales, 11);
        sViewsWithIds.put(R.id.function_new, 12);
        sViewsWithIds.put(R.id.tv_new, 13);
        sViewsWithIds.put(R.id.iv_new, 14);
        sViewsWithIds.put(R.id.function_selection, 15);
        sViewsWithIds.put(R.id.tv_selection, 16);
        sViewsWithIds.put(R.id.iv_selection, 17);
        sViewsWithIds.put(R.id.ll_refresh, 18);
        sViewsWithIds.put(R.id.rv_list, 19);
        sViewsWithIds.put(R.id.selection, 20);
        sViewsWithIds.put(R.id.ll_bg, 21);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    /**
     * Created on the first bind that sees a non-null activity and reused afterwards; only its
     * target activity changes.
     */
    private ProductListClickListener clickListener;

    public ProductListBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots cover the root at 0, slots 1 and 2, and the 19 ids mapped at 3 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ProductListBinding2(android.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, slot 4
        // from R.id.cb_product_filter_type comes first, slot 2 is the 13th argument and slot 1 is
        // the 19th.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[4]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[15]
                , (ImageView) bindings[8]
                , (ImageView) bindings[14]
                , (ImageView) bindings[11]
                , (ImageView) bindings[17]
                , (View) bindings[21]
                , (LinearLayout) bindings[5]
                , (SmartRefreshLayout) bindings[18]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[19]
                , (View) bindings[20]
                , (Toolbar) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[16]);
        // Tags on llContainer, the root and tvClickable are cleared before setRootTag records this
        // binding on the root.
        this.llContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvClickable.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 13 is the only one handled. For example, setVariable(13, activity) stores it
        // and returns true, while any other id returns false and stores nothing. A value for id 13
        // that is not a ProductListActivity throws ClassCastException.
        if (13 == variableId) {
            setProductListActivity((ProductListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProductListActivity(ProductListActivity ProductListActivity) {
        // The activity is kept in the inherited activity field, which executeBindings reads later.
        this.activity = ProductListActivity;
        synchronized (this) {
            // The OR keeps any pending invalidation bit 1 while adding bit 0.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 13, the same id setVariable uses, then schedules a
        // rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when the activity is null, so that bind clears tvClickable's click listener.
        ProductListClickListener activityClickListener = null;
        // Local copy, so the null check and setActivity below see one value.
        ProductListActivity ProductListActivity = this.activity;
        // bit 0: activity changed, bit 1: full invalidation
        if ((dirtyFlags & 0x3L) != 0) {
            if (ProductListActivity != null) {
                // Created once and reused on later binds; with a null activity it is neither
                // created nor retargeted.
                if (clickListener == null) {
                    clickListener = new ProductListClickListener();
                }
                // For a non-null activity, setActivity returns the same listener. Example: after
                // invalidateAll the flags are 0x2; if an activity was set earlier, the listener
                // targets it, otherwise tvClickable gets null.
                activityClickListener = clickListener.setActivity(ProductListActivity);
            }
        }

        // Same mask as above, so both an activity change and a full invalidation reinstall the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvClickable.setOnClickListener(activityClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 0 with bit 1; the 0x3 mask in executeBindings still treats
            // this as needing the listener rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static class ProductListClickListener implements android.view.View.OnClickListener {
        private ProductListActivity activity;

        public ProductListClickListener setActivity(ProductListActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets executeBindings pass null to
            // setOnClickListener and remove the click handler.
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the stored activity. The instance is shared, so retargeting it through
            // setActivity changes where clicks on an already installed listener go.
            activity.onClick(view);
        }
    }

}
