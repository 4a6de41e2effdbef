/*
 * Builds BalanceBinding from an inflated view tree for a layout with no variables or expressions.
 * The public constructor asks mapBindings for a twenty-slot array. The private constructor casts
 * nineteen slots into the base fields and keeps slot 0 as the root, then invalidateAll marks the
 * binding dirty and requests a rebind. mDirtyFlags is the only mutable state, and invalidateAll,
 * hasPendingBindings and executeBindings each touch it under the instance lock.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.belreren.etao.R;

public class BalanceBindingImpl extends BalanceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slot decides which field receives each id. R.id.gl_balance_1 goes to slot 7, which
        // is passed ninth, so it becomes guidelineBalanceOne; R.id.gl_1 at slot 16 becomes
        // guidelineOne.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_screen, 5);
        sViewsWithIds.put(R.id.balance_cl, 6);
        sViewsWithIds.put(R.id.gl_balance_1, 7);
        sViewsWithIds.put(R.id.gl_balance_2, 8);
        sViewsWithIds.put(R.id.balance_month_tv, 9);
        sViewsWithIds.put(R.id.balance_recharge_tv, 10);
        sViewsWithIds.put(R.id.balance_income_tv, 11);
        sViewsWithIds.put(R.id.balance_purchase_tv, 12);
        sViewsWithIds.put(R.id.balance_refund_tv, 13);
        sViewsWithIds.put(R.id.rv_balance, 14);
        sViewsWithIds.put(R.id.rl_empty_balance, 15);
        sViewsWithIds.put(R.id.gl_1, 16);
        sViewsWithIds.put(R.id.gl_2, 17);
        sViewsWithIds.put(R.id.iv_empty, 18);
        sViewsWithIds.put(R.id.tv_str1, 19);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * -1 before construction finishes, 1 after invalidateAll and 0 after executeBindings; any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public BalanceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 = the root plus nineteen ids at slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private BalanceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (Guideline) bindings[16]
                , (Guideline) bindings[17]
                , (Guideline) bindings[7]
                , (Guideline) bindings[8]
                , (ImageView) bindings[18]
                , (RadioGroup) bindings[2]
                , (ConstraintLayout) bindings[15]
                , (RecyclerView) bindings[14]
                , (Toolbar) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[19]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root; setRootTag then links root to this binding so it can be
        // retrieved from the view.
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so no observed object is registered and
        // every change is answered with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock keeps a concurrent invalidateAll from being erased
        // between the read and the write; no view is updated afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
