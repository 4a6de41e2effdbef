/*
 * Wires the filter-product layout's 24 id-bearing views into FilterProductBaseBinding. The static
 * block gives each view id a slot from 1 to 24, and mapBindings collects the views into a 25-entry
 * array with the root at slot 0. The private constructor then casts each slot to the type the base
 * constructor expects in that position. No variable or observable field is bound, so after
 * construction the only state is a dirty flag that invalidateAll sets and executeBindings clears
 * without updating any view.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.view.ScaleTextView;

public class FilterProductBinding extends FilterProductBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Keyed by view id, with the slot index as value. Each index from 1 to 24 appears once, which
     * the count of 25 passed to mapBindings relies on.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.collect_check_all, 1);
        viewsWithIds.put(R.id.iv_filter_product_img, 2);
        viewsWithIds.put(R.id.activity_icon, 3);
        viewsWithIds.put(R.id.ll_product_discount, 4);
        viewsWithIds.put(R.id.tv_product_discount, 5);
        viewsWithIds.put(R.id.ll_product_discount2, 6);
        viewsWithIds.put(R.id.tv_product_discount2, 7);
        viewsWithIds.put(R.id.tv_product_status, 8);
        viewsWithIds.put(R.id.filter_line, 9);
        viewsWithIds.put(R.id.tv_filter_product_style, 10);
        viewsWithIds.put(R.id.tv_filter_product_num, 11);
        viewsWithIds.put(R.id.tv_filter_product_whd, 12);
        viewsWithIds.put(R.id.tv_filter_product_retail_price, 13);
        viewsWithIds.put(R.id.tv_vip_price, 14);
        viewsWithIds.put(R.id.tv_filter_product_price, 15);
        viewsWithIds.put(R.id.recommend_activity_price, 16);
        viewsWithIds.put(R.id.self_employed_rebate, 17);
        viewsWithIds.put(R.id.iv_filter_product_type, 18);
        viewsWithIds.put(R.id.iv_bdb_icon, 19);
        viewsWithIds.put(R.id.iv_video, 20);
        viewsWithIds.put(R.id.iv_vip, 21);
        viewsWithIds.put(R.id.iv_add_to_purchase, 22);
        viewsWithIds.put(R.id.gl_img_to_params, 23);
        viewsWithIds.put(R.id.bottom_line, 24);
    }

    public FilterProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }

    private FilterProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // activity_icon at slot 3 comes first and bottom_line at slot 24 second. filter_line (slot
        // 9) and gl_img_to_params (slot 23) are cast to Guideline, so those ids must be Guidelines
        // in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (View) bindings[24],
                (CheckBox) bindings[1], (Guideline) bindings[9], (Guideline) bindings[23], (ImageView) bindings[22],
                (ImageView) bindings[19], (ImageView) bindings[2], (ImageView) bindings[18],
                (ImageView) bindings[20], (ImageView) bindings[21], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (TextView) bindings[16], (ScaleTextView) bindings[17], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[13],
                (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[14]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing, since this layout binds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flag under the lock, so a concurrent invalidateAll either lands
            // before the clear or leaves a fresh nonzero flag afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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

}
