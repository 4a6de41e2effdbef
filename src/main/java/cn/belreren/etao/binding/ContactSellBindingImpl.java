/*
 * set stores the item, marks bit 0x1 dirty and requests a rebind; executeBindings later copies the
 * item's four strings into the text views. invalidateAll marks bit 0x2, so a full rebind runs even
 * without a new item. The QR image is only located by id and never written here.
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
import cn.belreren.etao.bean.order.ContactSellBean;

/**
 * Customer-service contact row. The item variable fills the name, the phone, the QQ and the WeChat id; the QR code image is loaded by the adapter.
 */
public class ContactSellBindingImpl extends ContactSellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 5 of the mapped views is the QR image, found by its id because it has no bound value.
     * Slots 0 to 4 are the root and the four bound text views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_code_image, 5);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public ContactSellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContactSellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapped slots do not follow field order: slot 1 is the service name, slots 2 to 4 are the
        // three contact texts, and slot 5 is the QR image.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the marks mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvServiceName.setTag(null);
        this.firstContactView.setTag(null);
        this.secondContactView.setTag(null);
        this.thirdContactView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false so the caller knows it was
        // not applied.
        if (5 == variableId) {
            set((ContactSellBean.CservicesBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void set(ContactSellBean.CservicesBean item) {
        this.mItem = item;
        // Only the item bit is set here. Because executeBindings tests both bits, this one is
        // enough to trigger a refresh.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemServiceName = null;
        String itemServiceConcatPhone = null;
        String itemServiceQQ = null;
        String itemServiceWechat = null;
        ContactSellBean.CservicesBean item = mItem;

        // Mask 0x3 covers both the item bit and the invalidateAll bit. For example, after set on
        // an already bound row the flags are 0x1, the mask matches and all four strings are read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all four strings null, so null is passed to each text view.
            if (item != null) {
                itemServiceName = item.getServiceName();
                itemServiceConcatPhone = item.getServiceConcatPhone();
                itemServiceQQ = item.getServiceQQ();
                itemServiceWechat = item.getServiceWechat();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvServiceName, itemServiceName);
            TextViewBindingAdapter.setText(this.firstContactView, itemServiceConcatPhone);
            TextViewBindingAdapter.setText(this.secondContactView, itemServiceQQ);
            TextViewBindingAdapter.setText(this.thirdContactView, itemServiceWechat);
        }
    }
}
