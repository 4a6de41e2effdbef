/*
 * Holds the views of one pre-sale order list item and declares one bound variable, exposed as bean
 * but stored in the protected field named order. The subclass inflates the item, passes its 17
 * views to the constructor in order, and implements setBean. getBean returns the order field, so
 * setBean has to write that field for the getter to see the value. Each list item gets its own
 * instance and so carries one PrsSaleOrderBean.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.bean.order.PrsSaleOrderBean;
import cn.belreren.etao.view.NRollListView;

/**
 * Base of the binding of layout pre_sale_order_adapter_list (bound by PreOrderItemBinding). It
 * holds the views that have ids or bound values and the variable bean.
 */
public abstract class PreOrderBaseBinding extends ViewDataBinding {

    public final TextView preOrderAdapterBalanceTv;
    public final TextView preOrderAdapterCancelTv;
    public final TextView preOrderAdapterDepositTv;
    public final ImageView preOrderAdapterIconIv;
    /**
     * NRollListView is a project view type. Callers that fill the nested list must use it through
     * this field with its own API.
     */
    public final NRollListView preOrderAdapterLv;
    public final TextView preOrderAdapterNameTv;
    public final TextView preOrderAdapterPayTv;
    public final TextView preOrderAdapterPrepaidTv;
    public final TextView preOrderAdapterSellerTv;
    public final TextView preOrderAdapterTotalTv;
    public final TextView tvOrderBuyAgain;
    public final TextView tvOrderConfirmReceipt;
    public final TextView tvOrderDeleteOrder;
    public final TextView tvOrderRemindShipment;
    public final View view;
    public final View view2;
    public final View view3;

    /**
     * The field name differs from the accessor pair: setBean and getBean both refer to this field.
     * It stays null until setBean stores a bean.
     */
    protected PrsSaleOrderBean order;

    /**
     * The 17 view arguments are matched purely by position after the ViewDataBinding arguments.
     * Many are TextView, so a swap compiles and stores the wrong view, for example swapping the
     * cancel and pay texts.
     */
    protected PreOrderBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView preOrderAdapterBalanceTv,
            TextView preOrderAdapterCancelTv,
            TextView preOrderAdapterDepositTv,
            ImageView preOrderAdapterIconIv,
            NRollListView preOrderAdapterLv,
            TextView preOrderAdapterNameTv,
            TextView preOrderAdapterPayTv,
            TextView preOrderAdapterPrepaidTv,
            TextView preOrderAdapterSellerTv,
            TextView preOrderAdapterTotalTv,
            TextView tvOrderBuyAgain,
            TextView tvOrderConfirmReceipt,
            TextView tvOrderDeleteOrder,
            TextView tvOrderRemindShipment,
            View view,
            View view2,
            View view3) {
        super(bindingComponent, root, localFieldCount);
        this.preOrderAdapterBalanceTv = preOrderAdapterBalanceTv;
        this.preOrderAdapterCancelTv = preOrderAdapterCancelTv;
        this.preOrderAdapterDepositTv = preOrderAdapterDepositTv;
        this.preOrderAdapterIconIv = preOrderAdapterIconIv;
        this.preOrderAdapterLv = preOrderAdapterLv;
        this.preOrderAdapterNameTv = preOrderAdapterNameTv;
        this.preOrderAdapterPayTv = preOrderAdapterPayTv;
        this.preOrderAdapterPrepaidTv = preOrderAdapterPrepaidTv;
        this.preOrderAdapterSellerTv = preOrderAdapterSellerTv;
        this.preOrderAdapterTotalTv = preOrderAdapterTotalTv;
        this.tvOrderBuyAgain = tvOrderBuyAgain;
        this.tvOrderConfirmReceipt = tvOrderConfirmReceipt;
        this.tvOrderDeleteOrder = tvOrderDeleteOrder;
        this.tvOrderRemindShipment = tvOrderRemindShipment;
        this.view = view;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * This abstract setter is the only way this class offers to set the bound bean. The
     * implementation must assign order, because getBean reads that field and not a field called
     * bean.
     */
    public abstract void setBean(PrsSaleOrderBean bean);

    /**
     * Reads the order field directly. It returns null until setBean has stored a value.
     */
    public PrsSaleOrderBean getBean() {
        return order;
    }
}
