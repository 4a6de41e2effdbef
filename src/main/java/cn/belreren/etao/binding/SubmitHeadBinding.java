/*
 * Holds the views of the order-submit address header (receiver, logistics and placeholder parts)
 * and the ReceiverAddress it shows. A concrete subclass passes the found views to the constructor,
 * which stores each in its public final field. The subclass also implements setAddress, while
 * getAddress reads the protected field the two share.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.bean.mine.ReceiverAddress;

/**
 * Base of the binding of layout item_submit_order_head_address (bound by SubmitReceiverBinding).
 * It holds the views that have ids or bound values and the variable address.
 */
public abstract class SubmitHeadBinding extends ViewDataBinding {

    public final ConstraintLayout logisticsLayout;
    public final ConstraintLayout receiverAddressLayout;
    public final View itemHeadPlaceholder;
    public final ImageView ivSubmitHeadLocation;
    public final View submitHeadAddressLine;
    public final TextView submitHeadLogistics;
    public final TextView submitHeadLogisticsAddress;
    public final TextView receiverView;
    public final TextView mobileView;
    public final TextView tvSubmitHeadShoppingAddress;

    /**
     * Backs the variable named address even though the field is called receiverAddress. getAddress
     * returns it unchanged, so it reads null until a value is stored.
     */
    protected ReceiverAddress receiverAddress;

    /**
     * The view arguments must follow this order, because each one lands in the field of the same
     * name. The first three arguments go to ViewDataBinding unchanged.
     */
    protected SubmitHeadBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout logisticsLayout,
            ConstraintLayout receiverAddressLayout,
            View itemHeadPlaceholder,
            ImageView ivSubmitHeadLocation,
            View submitHeadAddressLine,
            TextView submitHeadLogistics,
            TextView submitHeadLogisticsAddress,
            TextView receiverView,
            TextView mobileView,
            TextView tvSubmitHeadShoppingAddress) {
        super(bindingComponent, root, localFieldCount);
        this.logisticsLayout = logisticsLayout;
        this.receiverAddressLayout = receiverAddressLayout;
        this.itemHeadPlaceholder = itemHeadPlaceholder;
        this.ivSubmitHeadLocation = ivSubmitHeadLocation;
        this.submitHeadAddressLine = submitHeadAddressLine;
        this.submitHeadLogistics = submitHeadLogistics;
        this.submitHeadLogisticsAddress = submitHeadLogisticsAddress;
        this.receiverView = receiverView;
        this.mobileView = mobileView;
        this.tvSubmitHeadShoppingAddress = tvSubmitHeadShoppingAddress;
    }

    public abstract void setAddress(ReceiverAddress address);

    public ReceiverAddress getAddress() {
        return receiverAddress;
    }
}
