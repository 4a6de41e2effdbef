/*
 * Binds a layout with only a ConstraintLayout root and no named children. viewsWithIds is null, so
 * mapBindings returns a one-slot array holding just the root. The binding has no variables or
 * expressions: invalidateAll sets the dirty flag and executeBindings clears it, which is all
 * hasPendingBindings observes.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class RootBinding extends EmptyBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public RootBinding(android.databinding.DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, includes, viewsWithIds));
    }

    private RootBinding(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // EmptyBindingBase takes no view arguments, and 0 observed fields are declared, in line
        // with onFieldChange always returning false.
        super(bindingComponent, root_, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag links the binding to it before the first pass
        // is scheduled.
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
            // Sets rather than ORs the flag, as only one bit is tracked.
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
