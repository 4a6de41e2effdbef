/*
 * Binds a product type item layout whose root is a RelativeLayout, with the icon at slot 1 and the
 * name at slot 2 of the array mapBindings fills. No variables or observed fields are bound.
 * mDirtyFlags, under the instance lock, is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ProductTypeBinding extends ProductTypeBaseBinding{

    /**
     * Null because no layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * iv_item_product_type maps to slot 1 and tv_item_product_type to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_item_product_type, 1);
        sViewsWithIds.put(R.id.tv_item_product_type, 2);
    }
    /**
     * Unlike the other item roots, this one is a RelativeLayout, so the layout's root must be one
     * for the cast in the constructor to succeed.
     */
    private final RelativeLayout mRootView;
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public ProductTypeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductTypeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the ImageView icon and slot 2 the TextView name. A view of a different
        // type under either id throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Starts in the dirty state with a rebind requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked read of the flags; the result is true while they are non-zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every local field id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 1 under the lock.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroes the flags in the same locked step that reads them. No view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
