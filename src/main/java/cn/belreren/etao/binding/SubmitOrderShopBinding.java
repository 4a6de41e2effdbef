/*
 * Maps a shop section of the submit-order screen onto SubmitOrderBaseBinding, with no data
 * variables. mapBindings fills eight slots: the root at 0 and seven id-mapped views at 1 to 7. The
 * private constructor passes them on in the base constructor's order. invalidateAll sets
 * dirtyFlags and schedules a pass, and executeBindings only clears it again.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.view.SubmitOrderContainerLayout;

public class SubmitOrderShopBinding extends SubmitOrderBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.submit_order_head_bg, 1);
        viewsWithIds.put(R.id.submit_shop_title, 2);
        viewsWithIds.put(R.id.submit_delivery_date, 3);
        viewsWithIds.put(R.id.socl_container, 4);
        viewsWithIds.put(R.id.tv_item_price, 5);
        viewsWithIds.put(R.id.tv_submit_brand_remark, 6);
        viewsWithIds.put(R.id.tv_brand_remark, 7);
    }

    private long dirtyFlags = -1L;

    public SubmitOrderShopBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private SubmitOrderShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: the container from slot 4 comes first, then
        // slots 3, 1, 2, 7, 5 and 6. For example, brandRemark gets slot 7 (tv_brand_remark) and
        // submitBrandRemark gets slot 6.
        super(bindingComponent, root, 0, (SubmitOrderContainerLayout) bindings[4], (TextView) bindings[3], (View) bindings[1], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // The first pass only clears the flag, because no view here depends on data.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough, since the only check on it is hasPendingBindings
            // testing against 0.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
