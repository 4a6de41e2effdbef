/*
 * Binds a layout whose root ConstraintLayout holds a ListView with id rl_remember_account, which
 * ListBaseBinding2 exposes as listView. mapBindings returns two slots, with the root at 0 and the
 * list at 1. The private constructor casts them, clears the root's tag, attaches this binding to
 * the root and marks it dirty. There are no variables or observed fields, so the only state is the
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import cn.belreren.etao.R;

public class RememberAccountBinding extends ListBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.rl_remember_account, 1);
    }

    public RememberAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RememberAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a ListView; if the layout's view with that id has another type, the cast
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0, (ListView) bindings[1]);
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
