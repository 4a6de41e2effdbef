/*
 * Binds a product grid-cell layout. Its ConstraintLayout root and eighteen child views (images,
 * guidelines, linear layouts, plain TextViews and ScaleTextViews) are found by id and passed to
 * ApplianceFilterGridBinding. The layout has no variables or observed fields. Each rebind
 * therefore only clears the single dirty bit that invalidateAll set, and hasPendingBindings
 * reports whether that bit is still pending.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class ProductGridItemBinding extends ApplianceFilterGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each of the eighteen ids has its own slot from 1 to 18; slot 0 is the root, which
        // mapBindings fills without a table entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_filter_product_img, 1);
        sViewsWithIds.put(R.id.gline1, 2);
        sViewsWithIds.put(R.id.gline2, 3);
        sViewsWithIds.put(R.id.tv_product_status, 4);
        sViewsWithIds.put(R.id.activity_icon, 5);
        sViewsWithIds.put(R.id.ll_product_discount, 6);
        sViewsWithIds.put(R.id.tv_product_discount, 7);
        sViewsWithIds.put(R.id.ll_product_discount2, 8);
        sViewsWithIds.put(R.id.tv_product_discount2, 9);
        sViewsWithIds.put(R.id.iv_filter_product_type_icon, 10);
        sViewsWithIds.put(R.id.iv_bdb_icon, 11);
        sViewsWithIds.put(R.id.iv_video, 12);
        sViewsWithIds.put(R.id.iv_vip, 13);
        sViewsWithIds.put(R.id.tv_appliance_name, 14);
        sViewsWithIds.put(R.id.tv_appliance_price, 15);
        sViewsWithIds.put(R.id.tv_appliance_active_price, 16);
        sViewsWithIds.put(R.id.tv_rebate_price, 17);
        sViewsWithIds.put(R.id.iv_add_to_purchase_grid, 18);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProductGridItemBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots = the root plus 18 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ProductGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. Slot 5
        // (activity_icon) comes first, then the root from slot 0, then the guidelines from slots 2
        // and 3. A slot holding a view of another class fails its cast with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.support.constraint.Guideline) bindings[2]
                , (android.support.constraint.Guideline) bindings[3]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (cn.belreren.etao.view.ScaleTextView) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (cn.belreren.etao.view.ScaleTextView) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (cn.belreren.etao.view.ScaleTextView) bindings[17]
        );
        // clGridMain comes from the superclass, which set it from slot 0.
        this.clGridMain.setTag(null);
        // Records this binding on the root view so it can be looked up again from the view.
        setRootTag(root);
        // This queues the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables; the method returns true for any id without storing anything.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock is the whole pass; no view is written.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same lock that executeBindings and hasPendingBindings use, so the
                // set and the clear cannot interleave.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
