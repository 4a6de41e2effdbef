/*
 * Builds RechargeBinding from an inflated tree for a layout with no variables or expressions, so
 * apart from wiring views it keeps only the rebind flag. The public constructor has mapBindings
 * fill a fifteen-slot array. The private constructor casts each slot, keeps slot 0 as the root
 * ConstraintLayout, links the root to this binding and calls invalidateAll. That call raises
 * mDirtyFlags and requests a rebind, and executeBindings later clears the flag.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class RechargeBindingImpl extends RechargeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is left for the root; R.id.gl_1 maps to slot 13, which is passed third, so it
        // becomes guideline.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_recharge, 2);
        sViewsWithIds.put(R.id.rv_type, 3);
        sViewsWithIds.put(R.id.cl_container_other, 4);
        sViewsWithIds.put(R.id.tv_other, 5);
        sViewsWithIds.put(R.id.tv_money_pic, 6);
        sViewsWithIds.put(R.id.et_money, 7);
        sViewsWithIds.put(R.id.iv_delete, 8);
        sViewsWithIds.put(R.id.tv_recharge_way, 9);
        sViewsWithIds.put(R.id.iv_pay_way, 10);
        sViewsWithIds.put(R.id.tv_recharge_activity, 11);
        sViewsWithIds.put(R.id.tv_recharge_tips, 12);
        sViewsWithIds.put(R.id.gl_1, 13);
        sViewsWithIds.put(R.id.tv_submit_recharge, 14);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * -1 until the constructor's invalidateAll sets 1; executeBindings resets it to 0, the only
     * value hasPendingBindings treats as idle.
     */
    private long mDirtyFlags = -1L;

    public RechargeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 = the root plus fourteen ids at slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RechargeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (EditText) bindings[7]
                , (Guideline) bindings[13]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
        );
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag rather than OR-ing into it, since 1 is the only bit this binding uses.
            mDirtyFlags = 1;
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
        // Nothing is stored for any id; true is returned regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
