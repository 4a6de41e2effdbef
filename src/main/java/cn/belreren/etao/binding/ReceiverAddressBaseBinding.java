/*
 * Holds the views of one receiver-address list item and the ReceiverAddress shown in it, for a
 * concrete binding subclass to fill. The subclass finds the views in the inflated layout and hands
 * them to the constructor, which only stores them. setReceiverAddress is left to that subclass,
 * and the getter reads the protected field the two share.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.bean.mine.ReceiverAddress;

/**
 * Base of the binding of layout item_shopping_address (bound by ReceiverAddressItemBinding). It
 * holds the views that have ids or bound values and the variable receiverAddress.
 */
public abstract class ReceiverAddressBaseBinding extends ViewDataBinding {

    public final View addressLine;
    public final View itemAddressLine;
    public final ImageView ivLocation;
    public final ConstraintLayout rootLayout;
    public final TextView tvAddressDelete;
    public final TextView tvAddressEdit;
    public final TextView receiverView;
    public final TextView mobileView;
    public final TextView tvSetDefault;
    public final TextView tvShoppingAddress;
    public final View xline;

    /**
     * getReceiverAddress returns this field as it is, so it reads null until a subclass stores a
     * value.
     */
    protected ReceiverAddress receiverAddress;

    /**
     * The view arguments after localFieldCount must come in this order, because each is stored in
     * the field of the same name. bindingComponent, root and the count go straight to
     * ViewDataBinding.
     */
    protected ReceiverAddressBaseBinding(Object bindingComponent, View root, int localFieldCount,
            View addressLine,
            View itemAddressLine,
            ImageView ivLocation,
            ConstraintLayout rootLayout,
            TextView tvAddressDelete,
            TextView tvAddressEdit,
            TextView receiverView,
            TextView mobileView,
            TextView tvSetDefault,
            TextView tvShoppingAddress,
            View xline) {
        super(bindingComponent, root, localFieldCount);
        this.addressLine = addressLine;
        this.itemAddressLine = itemAddressLine;
        this.ivLocation = ivLocation;
        this.rootLayout = rootLayout;
        this.tvAddressDelete = tvAddressDelete;
        this.tvAddressEdit = tvAddressEdit;
        this.receiverView = receiverView;
        this.mobileView = mobileView;
        this.tvSetDefault = tvSetDefault;
        this.tvShoppingAddress = tvShoppingAddress;
        this.xline = xline;
    }

    public abstract void setReceiverAddress(ReceiverAddress receiverAddress);

    public ReceiverAddress getReceiverAddress() {
        return receiverAddress;
    }
}
