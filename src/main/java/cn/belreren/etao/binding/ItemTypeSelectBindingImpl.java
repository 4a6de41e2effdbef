/*
 * Concrete ItemTypeSelectBinding: the root fills slot 0 of a three-slot array, the type text and
 * selection icon are found by id in slots 1 and 2, and all three go to the base constructor in
 * root, icon, text order. No data is bound, so `executeBindings` only clears the dirty mask. That
 * mask goes from all bits, to 0x1 via `invalidateAll`, to 0 after the scheduled pass, and
 * `hasPendingBindings` reports it.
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

public class ItemTypeSelectBindingImpl extends ItemTypeSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type, 1);
        // The icon takes slot 2 and the text slot 1, which is why the constructor reads
        // `bindings[2]` before `bindings[1]`.
        sViewsWithIds.put(R.id.iv_select, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemTypeSelectBindingImpl(DataBindingComponent bindingComponent,
                                             View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private ItemTypeSelectBindingImpl(DataBindingComponent bindingComponent,
                                              View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
        );
        // Only the root's tag is cleared; the other views are reached by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting under the lock keeps a concurrent `invalidateAll` from being swallowed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
