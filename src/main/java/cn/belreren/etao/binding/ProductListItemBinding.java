/*
 * Binds a product list-row layout. Eighteen child views found by id go to
 * ItemApplianceFilterListBinding, while the ConstraintLayout root from slot 0 stays in this
 * class's own private field. The layout has no variables or observed fields. The cycle of
 * invalidateAll, requestRebind and executeBindings therefore only sets and clears one dirty bit,
 * which hasPendingBindings reports.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class ProductListItemBinding extends ItemApplianceFilterListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids fill slots 1 to 18; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_filter_product_img, 1);
        sViewsWithIds.put(R.id.tv_product_status, 2);
        sViewsWithIds.put(R.id.activity_icon, 3);
        sViewsWithIds.put(R.id.ll_product_discount, 4);
        sViewsWithIds.put(R.id.tv_product_discount, 5);
        sViewsWithIds.put(R.id.ll_product_discount2, 6);
        sViewsWithIds.put(R.id.tv_product_discount2, 7);
        sViewsWithIds.put(R.id.filter_line, 8);
        sViewsWithIds.put(R.id.tv_filter_product_style, 9);
        sViewsWithIds.put(R.id.tv_appliance_price, 10);
        sViewsWithIds.put(R.id.tv_appliance_active_price, 11);
        sViewsWithIds.put(R.id.tv_filter_product_price, 12);
        sViewsWithIds.put(R.id.iv_filter_product_type, 13);
        sViewsWithIds.put(R.id.iv_bdb_icon, 14);
        sViewsWithIds.put(R.id.iv_video, 15);
        sViewsWithIds.put(R.id.iv_vip, 16);
        sViewsWithIds.put(R.id.iv_add_to_purchase, 17);
        sViewsWithIds.put(R.id.gl_img_to_params, 18);
    }

    /**
     * Slot 0 is not passed to the superclass, so the root reference lives only here.
     */
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots = the root plus 18 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is positional against the superclass parameters. Slot 3 (activity_icon) comes
        // first, followed by the guidelines from slot 8 (filter_line) and slot 18
        // (gl_img_to_params). A wrong view class in any slot throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.support.constraint.Guideline) bindings[8]
                , (android.support.constraint.Guideline) bindings[18]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (cn.belreren.etao.view.ScaleTextView) bindings[11]
                , (cn.belreren.etao.view.ScaleTextView) bindings[10]
                , (cn.belreren.etao.view.ScaleTextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root must be a ConstraintLayout for the earlier cast to succeed; its tag is cleared
        // once mapBindings has read it.
        this.rootLayout.setTag(null);
        // Records this binding on the root so it can be found again from the view.
        setRootTag(root);
        // This schedules the first pass; hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set; nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed to super is 0), so this never signals a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only resets the flags under the lock; no view is updated.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the same lock as the read-and-clear in executeBindings.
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
