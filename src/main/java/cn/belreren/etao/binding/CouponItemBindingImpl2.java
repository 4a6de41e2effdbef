/*
 * Binds the coupon label layout without any variables. The constructor maps the root FrameLayout
 * and the two views found by id, then invalidateAll sets the single dirty bit and requests a
 * rebind. executeBindings only clears that bit, so a binding pass writes nothing to the views. Its
 * only effect is that hasPendingBindings turns false.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

/**
 * Coupon label of the product detail. It has no variables; the adapter sets text and background.
 */
public class CouponItemBindingImpl2 extends CouponItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.coupon_text, 2);
    }

    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public CouponItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the image and text found by id at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CouponItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag is cleared before setRootTag runs, so bindings[0], which is the root, ends up
        // carrying this binding.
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
        // Reports every id as accepted even though nothing is stored, so a call to setVariable
        // never changes the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, because no view depends on bound data here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
