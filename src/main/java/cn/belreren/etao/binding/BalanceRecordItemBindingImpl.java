/*
 * Builds a BalanceRecordItemBinding from an inflated row by finding its views and passing them to
 * the base constructor. The binding has no variables, so executeBindings only takes and clears the
 * pending flags and never writes to a view. invalidateAll, hasPendingBindings and executeBindings
 * share the mDirtyFlags word under the object's lock.
 */
package cn.belreren.etao.binding;

import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class BalanceRecordItemBindingImpl extends BalanceRecordItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 4 of the array that mapBindings fills; slot 0 is not listed and
     * is what the constructor passes on as container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_type, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_balance_money, 4);
    }

    public BalanceRecordItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 5 slots, one more than the highest index in sViewsWithIds, so index 4 is in
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds ));
    }
    private BalanceRecordItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tag on container, then stores this binding on root, so the root view
        // leads back to this object.
        this.container.setTag(null);
        setRootTag(root);
        // The initializer of mDirtyFlags runs after the base constructor returns, so at this point
        // it is all ones; invalidateAll narrows it to 0x1.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and keeps nothing; executeBindings reads no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
            return false;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
