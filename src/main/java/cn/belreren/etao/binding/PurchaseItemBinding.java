/*
 * Binds one purchase order group. A check box shows and edits the group's selection, and two text
 * views show its brand name and delivery type. The order list is observed in local slot 0, and
 * onFieldChange turns its notifications into dirty bits: 0x1 for a whole-object change and 0x2 for
 * a selection change, while invalidateAll sets 0x4. executeBindings uses these bits to update only
 * what changed. On a full invalidation it also installs checkedListener, which writes the check
 * box state back through setIsSelect, giving a two-way binding.
 */
package cn.belreren.etao.binding;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import cn.belreren.etao.R;

public class PurchaseItemBinding extends PurchaseItemBindingBase {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps slots 4 to 8 to views found by id; slot 0 is the root, and slots 1 to 3 are the check
     * box and the two text views.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.purchase_item_line, 4);
        viewsWithIds.put(R.id.gline, 5);
        viewsWithIds.put(R.id.iv_coupon_icon, 6);
        viewsWithIds.put(R.id.item_cart_line1, 7);
        viewsWithIds.put(R.id.pcl_product_container, 8);
    }

    private final ConstraintLayout root;
    // writes the check box state back into the bound order list
    private android.databinding.InverseBindingListener checkedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user toggles the box, once executeBindings has installed the listener;
            // the list field is read at call time, so it follows the latest setPurchaseOrderList.
            boolean checked = itemCartCheckAll.isChecked();
            cn.belreren.etao.bean.purchase.PurchaseOrderList purchaseOrderList = mPurchaseOrderList;
            // purchaseOrderList != null
            boolean purchaseOrderListJavaLangObjectNull = false;


            // With no order list bound, the new state is dropped rather than stored.
            purchaseOrderListJavaLangObjectNull = (purchaseOrderList) != (null);
            if (purchaseOrderListJavaLangObjectNull) {


                // If the list then notifies field 17, the 0x2 bit is set and the box is rebound to
                // the value it already shows.
                purchaseOrderList.setIsSelect(checked);
            }
        }
    };
    // goes from dirty to clean during processing.
    private long dirtyFlags = -1L;

    public PurchaseItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A 9-element array receives the views found by tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private PurchaseItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the slot that setPurchaseOrderList uses to observe the
        // order list.
        super(bindingComponent, root, 1
                , (android.support.constraint.Guideline) bindings[5]
                , (android.widget.CheckBox) bindings[1]
                , (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (cn.belreren.etao.view.ProductContainerLayout) bindings[8]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags used to locate these views.
        this.itemCartCheckAll.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.brandName.setTag(null);
        this.deliveryType.setTag(null);
        setRootTag(root);
        // 0x4 makes the first pass set all three views and install the check box listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x4 passes all three masks used in executeBindings, so
            // earlier bits need not be kept.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A pass is pending while any of the three bits is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is this layout's id for the order list; other ids return false, and a value of
        // another type fails the cast.
        if (22 == variableId) {
            setPurchaseOrderList((cn.belreren.etao.bean.purchase.PurchaseOrderList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPurchaseOrderList(cn.belreren.etao.bean.purchase.PurchaseOrderList PurchaseOrderList) {
        // Moves the slot 0 listener to the new list, so later notifications from it reach
        // onFieldChange; a null list is not observed.
        updateRegistration(0, PurchaseOrderList);
        super.mPurchaseOrderList = PurchaseOrderList;
        synchronized (this) {
            // Marks the list as replaced, which refreshes the box and both texts on the next pass.
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's property callbacks that variable 22 changed.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePurchaseOrderList((cn.belreren.etao.bean.purchase.PurchaseOrderList) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true makes the binding request a rebind; any other field id returns false and
     * changes nothing.
     */
    private boolean onChangePurchaseOrderList(cn.belreren.etao.bean.purchase.PurchaseOrderList PurchaseOrderList, int fieldId) {
        // 0 is a change of the whole object, 17 a change of its selection state
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and the reset share one lock, so notifications during the pass set bits
            // for the next one.
            this.dirtyFlags = 0;
        }
        // field loads
        boolean purchaseOrderListIsSelect = false;
        java.lang.String purchaseOrderListBrandName = null;
        cn.belreren.etao.bean.purchase.PurchaseOrderList purchaseOrderList = mPurchaseOrderList;
        java.lang.String purchaseOrderListDeliveryType = null;

        // 0x7 covers all three bits, so any change reads the selection; with a null list the
        // selection becomes false.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {

                // read purchaseOrderList.isSelect
                purchaseOrderListIsSelect = (purchaseOrderList != null) ? purchaseOrderList.getIsSelect() : false;
            }

            // 0x5 skips a selection-only change: flags of 0x2 give 0x2 & 0x5 = 0, so the brand and
            // delivery texts are neither read nor set.
            if (((dirtyFlags & 0x5L) != 0) && (purchaseOrderList != null)) {

                // read purchaseOrderList.brandName
                purchaseOrderListBrandName = purchaseOrderList.getBrandName();
                // read purchaseOrderList.deliveryType
                purchaseOrderListDeliveryType = purchaseOrderList.getDeliveryType();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setChecked leaves the box alone when it already has this state, so rebinding after
            // the listener stored the same value does not fire the listener again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemCartCheckAll, purchaseOrderListIsSelect);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full invalidation, such as the first pass; a null plain listener
            // is passed, so only the inverse listener reacts to toggles.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.itemCartCheckAll, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkedListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, purchaseOrderListBrandName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryType, purchaseOrderListDeliveryType);
        }
    }
}
