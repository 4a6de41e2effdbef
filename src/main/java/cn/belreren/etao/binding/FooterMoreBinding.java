/*
 * Binds a footer layout with two TextViews, found by id, and no data variables. mapBindings fills
 * a three-slot array, with the root LinearLayout at slot 0 and the two text views at slots 1 and
 * 2. Those views are handed to FooterMoreBindingBase's public fields. invalidateAll and
 * executeBindings only set and clear a single dirty bit.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class FooterMoreBinding extends FooterMoreBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds tv_footer_more and slot 2 holds tv_footer_look_all. The constructor relies
        // on exactly these indices.
        sViewsWithIds.put(R.id.tv_footer_more, 1);
        sViewsWithIds.put(R.id.tv_footer_look_all, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The all-bits-set start (-1) keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FooterMoreBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FooterMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes tvFooterLookAll first, so slot 2 is passed before slot 1. Swapping them
        // would put each view in the other's field without any error.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marking dirty here makes the first scheduled pass run executeBindings, even though that
        // pass only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // It accepts every variable id as handled; there is nothing to store.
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
            // With no bound expressions, resetting the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
