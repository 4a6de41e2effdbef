/*
 * Holds the views of one appliance line in an order-submission list, and the PurchaseBean it shows
 * under a variable named purchase. The constructor forwards the root to ViewDataBinding and stores
 * each view in a public final field. setPurchase is left to the subclass while getPurchase reads
 * the protected purchase field, so the subclass must assign that field for the getter to see the
 * bean.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.purchase.PurchaseBean;
import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_submit_order_appliance_list (bound by PurchaseItemBinding2).
 * It holds the views that have ids or bound values and the variable purchase.
 */
public abstract class PurchaseItemBaseBinding extends ViewDataBinding {

    /**
     * Only applianceTick is a ScaleTextView; activityPrice and appliancePrice are plain TextView,
     * so ScaleTextView methods need that one field.
     */
    public final ImageView actIcon;
    public final ImageView bdbIcon;
    public final ImageView productImageView;
    public final ImageView scriptImg;
    public final ImageView platinumIcon;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final TextView activityPrice;
    public final TextView productNum;
    /**
     * submitOrderLine2 and submitOrderProductLine1 are typed only as View, so they offer View
     * methods alone without a cast.
     */
    public final View submitOrderLine2;
    public final View submitOrderProductLine1;
    public final TextView productRemarkView;
    public final ScaleTextView applianceTick;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView stock;
    public final TextView actTag;
    public final TextView sale;
    public final TextView title;
    public final TextView appliancePrice;

    /**
     * Starts null and is not written in this class; getPurchase returns it unchanged.
     */
    protected PurchaseBean purchase;

    /**
     * The last seven parameters are all TextView, so order alone decides which field each lands
     * in; a swap among them still compiles.
     */
    protected PurchaseItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView actIcon,
            ImageView bdbIcon,
            ImageView productImageView,
            ImageView scriptImg,
            ImageView platinumIcon,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            TextView activityPrice,
            TextView productNum,
            View submitOrderLine2,
            View submitOrderProductLine1,
            TextView productRemarkView,
            ScaleTextView applianceTick,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView stock,
            TextView actTag,
            TextView sale,
            TextView title,
            TextView appliancePrice) {
        // Runs first as Java requires; ViewDataBinding keeps the root and binding component and
        // uses localFieldCount for observable tracking.
        super(bindingComponent, root, localFieldCount);
        this.actIcon = actIcon;
        this.bdbIcon = bdbIcon;
        this.productImageView = productImageView;
        this.scriptImg = scriptImg;
        this.platinumIcon = platinumIcon;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.activityPrice = activityPrice;
        this.productNum = productNum;
        this.submitOrderLine2 = submitOrderLine2;
        this.submitOrderProductLine1 = submitOrderProductLine1;
        this.productRemarkView = productRemarkView;
        this.applianceTick = applianceTick;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.stock = stock;
        this.actTag = actTag;
        this.sale = sale;
        this.title = title;
        this.appliancePrice = appliancePrice;
    }

    /**
     * Abstract; the implementation must write purchase for getPurchase to return it.
     */
    public abstract void setPurchase(PurchaseBean purchase);

    /**
     * Returns null until a subclass has stored a bean.
     */
    public PurchaseBean getPurchase() {
        return purchase;
    }
}
