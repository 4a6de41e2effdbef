/*
 * Binds an address list row to a ReceiverAddress. The receiver name and the address are shown
 * through string resources, and the mobile number is shown unchanged. setReceiverAddress, or
 * setVariable with id 12, stores the address, sets bit 0x1 and schedules a pass; invalidateAll
 * sets 0x2. executeBindings reads the three fields and writes the three text views when either bit
 * is set. Nothing is registered for observation, so later edits inside the same ReceiverAddress
 * object appear only after another set call or invalidateAll.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.ReceiverAddress;

public class ReceiverAddressItemBinding extends ReceiverAddressBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These ids fill slots 4 to 10. The three text views in slots 1 to 3 are found by layout tag,
     * and slot 0 is the root layout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.item_address_line, 4);
        viewsWithIds.put(R.id.iv_location, 5);
        viewsWithIds.put(R.id.address_line, 6);
        viewsWithIds.put(R.id.xline, 7);
        viewsWithIds.put(R.id.tv_set_default, 8);
        viewsWithIds.put(R.id.tv_address_edit, 9);
        viewsWithIds.put(R.id.tv_address_delete, 10);
    }

    private long dirtyFlags = -1L;

    public ReceiverAddressItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus ten child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ReceiverAddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches the fact that no updateRegistration call is ever made here.
        super(bindingComponent, root, 0, (View) bindings[6], (View) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[3], (View) bindings[7]);
        // The root and the three tag-found text views have their tags cleared after mapping.
        rootLayout.setTag(null);
        receiverView.setTag(null);
        mobileView.setTag(null);
        tvShoppingAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setReceiverAddress(ReceiverAddress receiverAddress) {
        // The address is only stored, not observed; onFieldChange always returns false, so only
        // this setter or invalidateAll marks the views dirty.
        this.receiverAddress = receiverAddress;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReceiverAddress receiverAddress = this.receiverAddress;
        java.lang.String receiverViewAndroidStringReceiverReceiverAddressViewReceiver = null;
        java.lang.String mobileViewReceiverAddressViewMobilePhone = null;
        java.lang.String addressViewAndroidStringReceiverAddressReceiverAddressViewAddress = null;
        java.lang.String receiverAddressViewReceiver = null;
        java.lang.String receiverAddressAddress = null;
        java.lang.String receiverAddressMobilePhone = null;

        // Both bits feed the same three views, so 0x3 is the only mask. With a null address, both
        // formats run with null arguments and the mobile text becomes null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (receiverAddress != null) {
                // read receiverAddress.receiver
                receiverAddressViewReceiver = receiverAddress.getReceiver();
                // read receiverAddress.address
                receiverAddressAddress = receiverAddress.getAddress();
                // read receiverAddress.mobilePhone
                receiverAddressMobilePhone = receiverAddress.getMobilePhone();
            }


            receiverViewAndroidStringReceiverReceiverAddressViewReceiver = String.format(receiverView.getResources().getString(R.string.receiver), receiverAddressViewReceiver);
            // read receiverAddress.mobilePhone
            mobileViewReceiverAddressViewMobilePhone = receiverAddressMobilePhone;
            addressViewAndroidStringReceiverAddressReceiverAddressViewAddress = String.format(tvShoppingAddress.getResources().getString(R.string.receiver_address), receiverAddressAddress);
        }
        // The views are written in a second step gated by the same mask as the reads above.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvShoppingAddress, addressViewAndroidStringReceiverAddressReceiverAddressViewAddress);
            TextViewBindingAdapter.setText(this.mobileView, mobileViewReceiverAddressViewMobilePhone);
            TextViewBindingAdapter.setText(this.receiverView, receiverViewAndroidStringReceiverReceiverAddressViewReceiver);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so a full invalidation rewrites all three texts.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false and leaves the stored address as it was.
        if (12 == variableId) {
            setReceiverAddress((ReceiverAddress) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
