/*
 * Binds a layout made of a single ImageView that is also the root. With no id map, mapBindings
 * fills a one-slot array with just the root, and that view becomes icon. The constructor clears
 * the view's tag, attaches this binding to the root and marks it dirty. Nothing is bound, so the
 * dirty flag only goes from set by invalidateAll to cleared by executeBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public class IconOnlyBinding extends IconBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the only view needed is the root, which mapBindings always places at index 0.
     */
    private static final SparseIntArray viewsWithIds =null;
    private long dirtyFlags = -1L;

    public IconOnlyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private IconOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[0]);
        icon.setTag((Object) null);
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
