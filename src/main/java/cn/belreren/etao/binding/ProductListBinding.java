/*
 * Binds a layout whose LinearLayout root holds one TextView, exposed as productList. mapBindings
 * fills a 2-slot array, with slot 0 for the root and slot 1 for the listed id. With no variables,
 * a binding pass only takes and clears the dirty flags.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ProductListBinding extends ProductListBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.product_list, 1);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public ProductListBinding(android.databinding.DataBindingComponent bindingComponent, View root_) {
        // Size 2 is one above the only slot in viewsWithIds.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 2, includes, viewsWithIds));
    }

    private ProductListBinding(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0,
                (TextView) bindings[1]);
        // The root must be a LinearLayout in the layout, or this cast throws a ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock, so hasPendingBindings turns false once this
        // pass has run.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
