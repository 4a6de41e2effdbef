/*
 * Binds the coupon screen layout by locating its views through an id-to-slot table and handing
 * them to AbstractCouponBinding, while keeping the root layout in its own field. No variables or
 * observable fields exist, so the dirty flags only record that invalidateAll has requested a pass
 * that executeBindings has not yet run.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class CouponBinding extends AbstractCouponBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_go_to_coupon, 2);
        sViewsWithIds.put(R.id.rv_coupon_type, 3);
        sViewsWithIds.put(R.id.rl_no_data, 4);
        sViewsWithIds.put(R.id.tv_str1, 5);
        sViewsWithIds.put(R.id.rv_coupon, 6);
    }

    /**
     * Kept here because AbstractCouponBinding has no root field.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public CouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at index 0 and the six ids mapped above at 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        // Slot 2 comes from R.id.tv_go_to_coupon and is cast to ImageView, ending up in ivCoupon;
        // slot 5, R.id.tv_str1, goes to tvStr1.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tag cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, as the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one synchronized block keeps hasPendingBindings
            // consistent with invalidateAll calls on other threads.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until executeBindings has consumed the flags set by invalidateAll or by
            // the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
