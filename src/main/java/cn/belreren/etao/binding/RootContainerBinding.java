/*
 * Binds a layout made of a single ConstraintLayout root through ContainerBindingBase. With
 * viewsWithIds null, mapBindings yields a one-slot array, and slot 0 is the root. No variables or
 * expressions exist, so invalidateAll marks the binding dirty, requestRebind schedules a pass, and
 * executeBindings just clears the flag.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class RootContainerBinding extends ContainerBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public RootContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, includes, viewsWithIds));
    }

    private RootContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // No views are passed up, and the observed-field count is 0.
        super(bindingComponent, root_, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag comes before setRootTag associates this binding with the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flag with 1; since executeBindings zeroes it, hasPendingBindings
            // stays true until that pass runs.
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
