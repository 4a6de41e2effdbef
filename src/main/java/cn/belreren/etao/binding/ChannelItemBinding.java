/*
 * Binds a channel item layout: the picture gets slot 1, the name gets slot 2, and the root sits at
 * slot 0 of the array mapBindings fills. This class has no root field of its own; the root goes to
 * the superclass as mRootView. No variables are bound, and mDirtyFlags, read and written under the
 * instance lock, only tracks whether a pass is pending.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ChannelItemBinding extends ChannelItemBaseBinding{

    /**
     * Null because no layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * iv_channels_pic maps to slot 1 and tv_channels_name to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_channels_pic, 1);
        sViewsWithIds.put(R.id.tv_channels_name, 2);
    }
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public ChannelItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 covers the root at slot 0 plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChannelItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the superclass as its rootView argument, between the icon and
        // the name, matching that constructor's parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // mRootView here is the superclass field filled from slot 0, so this line only works after
        // super(...) has stored it.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested as soon as it is built.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while mDirtyFlags is non-zero, reading it under the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is not kept.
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
            // Replaces the initial -1 with 1 under the lock before asking for a rebind.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock. No view is touched.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
