/*
 * Binds a layout whose root ConstraintLayout holds one RecyclerView, exposed through
 * RecyclerBaseBinding2 as recyclerView, while the root is kept privately. mapBindings returns a
 * two-slot array with the root at 0 and longVip_rv at 1. The private constructor casts and stores
 * these, tags the root and marks all bindings dirty. With no variables or observed fields, the
 * dirty flag is the only state: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings resets it to 0.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class LongVipBinding extends RecyclerBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Begins at -1, so a rebind is reported pending even before invalidateAll runs in the
     * constructor.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.longVip_rv, 1);
    }

    public LongVipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private LongVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
