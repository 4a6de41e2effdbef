/*
 * Binds a payment-bar layout to the view fields of PaymentBaseBinding, with no data variables at
 * all. The public constructor has mapBindings fill a seven-slot array, and the private one hands
 * those slots to the superclass. Slot 0 is the root layout and slots 1 to 6 are the views listed
 * in viewsWithIds. dirtyFlags is the only mutable state: invalidateAll sets it and schedules a
 * pass, and executeBindings only takes and clears it, because no view here depends on data.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;

public class PaymentBarBinding extends PaymentBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout view id to its slot in the bindings array; each slot number must match the
     * cast applied to that slot in the private constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayoutCompat rootLayout;

    static {
        viewsWithIds.put(R.id.coupon_pay, 1);
        viewsWithIds.put(R.id.cl_default_payment, 2);
        viewsWithIds.put(R.id.placeholder_1, 3);
        viewsWithIds.put(R.id.tv_submit_goods_price, 4);
        viewsWithIds.put(R.id.tv_submit_total_price, 5);
        viewsWithIds.put(R.id.placeholder_2, 6);
    }

    private long dirtyFlags = -1L;

    public PaymentBarBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 is one more than the highest slot used (6), because slot 0 holds the root
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private PaymentBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is ever registered, so onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (View) bindings[1], (View) bindings[3], (View) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the starting value of -1 with 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the same lock the setters use, so a
        // change made after the snapshot stays set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
