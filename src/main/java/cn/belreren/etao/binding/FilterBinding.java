/*
 * Binds a two-view filter layout: tv_filter gets slot 1, tv_clean gets slot 2, and the root sits
 * at slot 0 of the mapBindings array. No variables or observed fields are bound. mDirtyFlags, read
 * and written under the instance lock, tracks whether a pass is pending; the constructor and
 * invalidateAll set it, and executeBindings clears it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;

public class FilterBinding extends FilterBaseBinding{

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives tv_filter slot 1 and tv_clean slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_filter, 1);
        sViewsWithIds.put(R.id.tv_clean, 2);
    }
    private final ConstraintLayout mRootView;
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public FilterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (tv_clean) goes first as cleanText, and slot 1 (tv_filter) goes second as
        // filterText, matching the superclass parameters.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag records this binding on the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves a pass pending right after construction.
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id, reporting true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every local field id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 replaces the initial -1 under the lock.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroes the flags under the lock. The views stay as they are.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
