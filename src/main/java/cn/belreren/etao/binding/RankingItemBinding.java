/*
 * Binds a ranking item layout with one mapped view, tv_look_ranking at slot 1, and the root at
 * slot 0. The constructor takes both from the array mapBindings fills and passes the label to the
 * superclass. No variables are bound, and mDirtyFlags under the instance lock only tracks whether
 * executeBindings still has to run.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;

public class RankingItemBinding extends RankingItemBaseBinding{

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only one id is mapped: tv_look_ranking to slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_look_ranking, 1);
    }
    /**
     * The root ConstraintLayout from slot 0.
     */
    private final ConstraintLayout mRootView;
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public RankingItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root plus the one label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RankingItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view under tv_look_ranking is not a TextView, this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves a pass pending from construction onward.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock and returns true when they are non-zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set, and the value is discarded.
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
            // Writes 1 under the lock, replacing the initial -1.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. The label is not changed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
