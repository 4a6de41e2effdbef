/*
 * Binds the product parameters layout. Ids are mapped to slots, mapBindings fills those slots from
 * the root view, and the private constructor casts the slots and passes them to
 * AbstractProductParamsBinding, keeping the root here. With no variables or observable fields, the
 * only state is the dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ProductParamsBinding extends AbstractProductParamsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_product_params, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
        sViewsWithIds.put(R.id.vp_product_params, 3);
        sViewsWithIds.put(R.id.tv_product_W, 4);
        sViewsWithIds.put(R.id.pararms_cutting_line1, 5);
        sViewsWithIds.put(R.id.tv_product_H, 6);
        sViewsWithIds.put(R.id.pararms_cutting_line2, 7);
        sViewsWithIds.put(R.id.tv_product_D, 8);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ProductParamsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus eight mapped ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductParamsBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slots are passed in the parent's parameter order. Slot 8 from R.id.tv_product_D lands in
        // the depth parameter, slot 6 from R.id.tv_product_H in height, slot 4 from
        // R.id.tv_product_W in width, and slot 1, R.id.tb_product_params, becomes toolbar.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (View) bindings[7]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (ViewPager) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted; nothing is stored.
        return true;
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
            // Zeroed under the lock, so hasPendingBindings turns false once this pass has started.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough for hasPendingBindings to report true.
            dirtyFlags = 0x1L;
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
