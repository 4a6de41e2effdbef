/*
 * Binds a "see all" row of two TextViews, found by id, inside a ConstraintLayout root, with no
 * data variables. The root goes into SeeAllBindingBase.layoutRoot, unlike classes that keep the
 * root privately. The dirty-flag methods only set and clear a single bit.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;

public class SeeAllBinding extends SeeAllBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds more and slot 2 holds see_all; the constructor's casts rely on these
        // numbers.
        sViewsWithIds.put(R.id.more, 1);
        sViewsWithIds.put(R.id.see_all, 2);
    }

    /**
     * It starts as -1 so hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SeeAllBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SeeAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is tvMore, layoutRoot, tvSeeAll, so slots are passed as 1, 0, 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // The root is reached through the inherited field, because it was passed to the base
        // rather than kept here.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers everything, since there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }
}
