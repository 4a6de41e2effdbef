/*
 * Binds the receiver header of the submit-order screen to a ReceiverAddress. The receiver name and
 * the address are shown through string resources, and the mobile number is shown unchanged.
 * setAddress, or setVariable with id 23, stores the address in the inherited receiverAddress
 * field, sets 0x1 and schedules a pass; invalidateAll sets 0x2. executeBindings reads the three
 * values and writes the three text views when either bit is set. The address is not observed, so
 * edits inside the same object appear only after another setAddress or invalidateAll.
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

public class SubmitReceiverBinding extends SubmitHeadBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These ids fill slots 4 to 10: the placeholder, the address container, the location icon, the
     * address line, the logistics container and two logistics texts. Slots 1 to 3 are the text
     * views found by tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.item_head_placeholder, 4);
        viewsWithIds.put(R.id.cl_submit_receiver_address, 5);
        viewsWithIds.put(R.id.iv_submit_head_location, 6);
        viewsWithIds.put(R.id.submit_head_address_line, 7);
        viewsWithIds.put(R.id.cl_submit_logistics, 8);
        viewsWithIds.put(R.id.submit_head_logistics, 9);
        viewsWithIds.put(R.id.submit_head_logistics_address, 10);
    }

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SubmitReceiverBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus ten child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private SubmitReceiverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 8, 5, 4, 6, 7, 9, 10, 1, 2, 3, so each cast must match the
        // view found in that slot.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[5], (View) bindings[4], (ImageView) bindings[6], (View) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root and the three tag-found text views have their tags cleared after mapping.
        rootLayout.setTag(null);
        receiverView.setTag(null);
        mobileView.setTag(null);
        tvSubmitHeadShoppingAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAddress(ReceiverAddress receiverAddress) {
        // The address is only stored, not registered for observation, which is why onFieldChange
        // always returns false.
        this.receiverAddress = receiverAddress;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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

        // 0x3 covers a new address and full invalidation alike. With a null address, both formats
        // run with null arguments and the mobile text becomes null.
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
            addressViewAndroidStringReceiverAddressReceiverAddressViewAddress = String.format(tvSubmitHeadShoppingAddress.getResources().getString(R.string.receiver_address), receiverAddressAddress);
        }
        // The views are written with the same mask, so they change only when the strings above
        // were rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvSubmitHeadShoppingAddress, addressViewAndroidStringReceiverAddressReceiverAddressViewAddress);
            TextViewBindingAdapter.setText(this.mobileView, mobileViewReceiverAddressViewMobilePhone);
            TextViewBindingAdapter.setText(this.receiverView, receiverViewAndroidStringReceiverReceiverAddressViewReceiver);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so invalidation rewrites all three texts.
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
        // Any other id returns false and leaves the stored address untouched.
        if (23 == variableId) {
            setAddress((ReceiverAddress) variable);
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
