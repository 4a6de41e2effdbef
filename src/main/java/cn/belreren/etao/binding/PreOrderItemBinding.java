/*
 * Binds an order list item: mapBindings collects the root ConstraintLayout at index 0 and
 * seventeen views at 1 to 17. The private constructor casts these and passes them to
 * PreOrderBaseBinding in that class's parameter order. The binding accepts one variable:
 * setVariable routes id 11 to setBean, which stores a PrsSaleOrderBean in the inherited order
 * field. executeBindings reads no variables, so the dirty flag alone tracks pending work;
 * invalidateAll sets it to 2 and executing the bindings clears it to 0.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.order.PrsSaleOrderBean;
import cn.belreren.etao.view.NRollListView;

public class PreOrderItemBinding extends PreOrderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Holds 0 while the super constructor runs, is set to -1 once super returns, and is then
     * narrowed to 2 by invalidateAll.
     */
    private long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pre_order_adapter_icon_iv, 1);
        viewsWithIds.put(R.id.pre_order_adapter_name_tv, 2);
        viewsWithIds.put(R.id.pre_order_adapter_pay_tv, 3);
        viewsWithIds.put(R.id.view, 4);
        viewsWithIds.put(R.id.pre_order_adapter_lv, 5);
        viewsWithIds.put(R.id.pre_order_adapter_total_tv, 6);
        viewsWithIds.put(R.id.pre_order_adapter_prepaid_tv, 7);
        viewsWithIds.put(R.id.pre_order_adapter_balance_tv, 8);
        viewsWithIds.put(R.id.view2, 9);
        viewsWithIds.put(R.id.pre_order_adapter_seller_tv, 10);
        viewsWithIds.put(R.id.pre_order_adapter_cancel_tv, 11);
        viewsWithIds.put(R.id.tv_order_delete_order, 12);
        viewsWithIds.put(R.id.tv_order_buy_again, 13);
        viewsWithIds.put(R.id.tv_order_confirm_receipt, 14);
        viewsWithIds.put(R.id.tv_order_remind_shipment, 15);
        viewsWithIds.put(R.id.pre_order_adapter_deposit_tv, 16);
        viewsWithIds.put(R.id.view3, 17);
    }

    public PreOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private PreOrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to fit the base parameters: slot 8
        // (pre_order_adapter_balance_tv) comes first, slot 1 is the ImageView, slot 5 is the
        // NRollListView, and slots 4, 9 and 17 come last as plain Views.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[16], (ImageView) bindings[1], (NRollListView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[15], (View) bindings[4], (View) bindings[9], (View) bindings[17]);
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setBean(PrsSaleOrderBean order) {
        this.order = order;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only id 11 is accepted; any other id returns false and leaves order unchanged. A null
        // value is stored as null, while a value of another type throws ClassCastException at the
        // cast.
        if (11 == variableId) {
            setBean((PrsSaleOrderBean) value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 sets bit 1 rather than bit 0; any nonzero value makes hasPendingBindings
            // return true.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
