/*
 * Binds the delivery date filter layout: six text options and three separator lines, mapped to
 * slots 1 to 9, with the root at slot 0. The constructor takes the views from the array
 * mapBindings fills and gives them to the superclass. No variables or observed fields are bound.
 * mDirtyFlags, under the instance lock, is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;

public class DeliveryDateBinding extends DeliveryDateBaseBinding{

    /**
     * Null because nothing is included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each id keeps the slot given here. The separators use slots 2, 3 and 5, and the text options
     * use the rest up to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_all, 1);
        sViewsWithIds.put(R.id.delivery_date_line1, 2);
        sViewsWithIds.put(R.id.delivery_date_line2, 3);
        sViewsWithIds.put(R.id.tv_spot_goods, 4);
        sViewsWithIds.put(R.id.delivery_date_line3, 5);
        sViewsWithIds.put(R.id.tv_fifteen_days, 6);
        sViewsWithIds.put(R.id.tv_thirty_days, 7);
        sViewsWithIds.put(R.id.tv_forty_five_days, 8);
        sViewsWithIds.put(R.id.tv_above_forty_five_days, 9);
    }
    /**
     * The root ConstraintLayout, held from slot 0.
     */
    private final ConstraintLayout mRootView;
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public DeliveryDateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: one for the root and nine for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeliveryDateBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Separators arrive first as plain View from slots 2, 3 and 5, then the texts in
        // superclass parameter order; for example, slot 9 (tv_above_forty_five_days) comes before
        // slot 1 (tv_all). A view of the wrong type under an id makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Starts the binding in the dirty state with a rebind requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock shared with invalidateAll and executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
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
            // Overwrites the initial -1 with 1 under the lock.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and sets them to 0 in one locked step. No view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
