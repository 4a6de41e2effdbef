/*
 * Binds the coupon type tab layout with no variables. The constructor maps the root RelativeLayout
 * and the one view found by id, stores the binding on the root and requests a first pass. That
 * pass only clears the dirty bit, so the tab's text and look are left entirely to the caller.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

/**
 * Coupon type tab. It has no variables; the adapter sets the name and the selection.
 */
public class CouponTypeBindingImpl extends CouponTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coupon_type, 1);
    }

    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets exactly 0x1.
     */
    private long mDirtyFlags = -1;

    public CouponTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and tvCouponType at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CouponTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag first matters: bindings[0] is the root, and setRootTag then places this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any id even though nothing is kept, so setVariable has no visible
        // effect.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because no view here reads bound data.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
