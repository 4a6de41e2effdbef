/*
 * Binds a layout with a toolbar and thirteen TextViews. mapBindings fills a 15-slot array, with
 * slot 0 for the ConstraintLayout root and slots 1 to 14 from viewsWithIds, and the child views
 * are handed to the base class. No variables or expressions exist, so executeBindings only clears
 * the dirty flags, and hasPendingBindings is true from construction until that first pass.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;

public class TransactionDetailBinding extends TransactionDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots 1 to 14; adding a view means a new slot and raising the array size in the
     * public constructor so it stays one above the highest slot.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tv_type, 2);
        viewsWithIds.put(R.id.tv_money, 3);
        viewsWithIds.put(R.id.tv_line, 4);
        viewsWithIds.put(R.id.tv_type_name, 5);
        viewsWithIds.put(R.id.tv_time, 6);
        viewsWithIds.put(R.id.tv_serial_number, 7);
        viewsWithIds.put(R.id.tv_transaction_balance, 8);
        viewsWithIds.put(R.id.tv_remarks, 9);
        viewsWithIds.put(R.id.tv_transaction_balance_value, 10);
        viewsWithIds.put(R.id.tv_type_value, 11);
        viewsWithIds.put(R.id.tv_time_value, 12);
        viewsWithIds.put(R.id.tv_serial_value, 13);
        viewsWithIds.put(R.id.tv_remarks_value, 14);
    }


    public TransactionDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 15, includes, viewsWithIds));
    }

    private TransactionDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 1 comes
        // first, then slot 4, slot 3 and so on. Every cast after the first expects a TextView, so
        // a different view class in the layout throws a ClassCastException.
        super(bindingComponent, root_, 0,
                (Toolbar) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[14],
                (TextView) bindings[7],
                (TextView) bindings[13],
                (TextView) bindings[6],
                (TextView) bindings[12],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // After the root's tag is cleared, setRootTag associates this binding with the root view
        // and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        // Returns false for every field, as no observed fields are declared.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets rather than ORs the flag, since only one bit is tracked.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
