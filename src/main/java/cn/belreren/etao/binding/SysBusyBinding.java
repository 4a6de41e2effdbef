/*
 * Binds a layout with a root ConstraintLayout, an ImageView (iv_sys_busy) and a TextView
 * (tv_sys_busy), passing all three to ImageTextBaseBinding2 in slot order 0, 1, 2. The constructor
 * then clears the tag on the inherited rootLayout, attaches this binding to the root and marks it
 * dirty. Its dirty flag is mDirtyFlags, guarded by the instance lock: invalidateAll sets it to 1
 * and requests a rebind, and executeBindings resets it to 0.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class SysBusyBinding extends ImageTextBaseBinding2 {

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    /**
     * Declared after sViewsWithIds, but as a static field it is set during class initialization,
     * which finishes before any constructor reads it.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sys_busy, 1);
        sViewsWithIds.put(R.id.tv_sys_busy, 2);
    }

    public SysBusyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private SysBusyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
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
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
}
