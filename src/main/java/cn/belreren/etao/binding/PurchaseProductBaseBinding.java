/*
 * Holds the views of one product line in an order-submission list and the PurchaseBean it shows.
 * The constructor forwards the root view to ViewDataBinding and stores every child view in a
 * public final field, fixing the references for the life of the binding. setBean is left to the
 * subclass while getBean reads the protected bean field, so the subclass must assign that field
 * for the getter to reflect the current bean.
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
 * Base of the binding of layout item_submit_order_list (bound by PurchaseProductBinding). It holds
 * the views that have ids or bound values and the variable bean.
 */
public abstract class PurchaseProductBaseBinding extends ViewDataBinding {

    public final ImageView activityIcon;
    /**
     * guideLine5, guideLine6, submitOrderLine2, submitOrderProductLine1 and titleLine are typed
     * only as View, so callers get View methods alone without a cast.
     */
    public final View guideLine5;
    public final View guideLine6;
    public final ImageView ivBdbIcon;
    public final ImageView ivProductIcon;
    public final ImageView ivSubmitOrderShopTypeIcon;
    public final ImageView ivVip;
    public final LinearLayout llPriceContainer;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final TextView recommendActivityPrice;
    /**
     * Two product-count text fields exist, submitItemProductNum and tvSubmitOrderProductNum; they
     * are separate fields filled from separate arguments, so code updating one does not reach the
     * other.
     */
    public final TextView submitItemProductNum;
    public final View submitOrderLine2;
    public final View submitOrderProductLine1;
    public final TextView productRemark;
    public final View titleLine;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;
    public final TextView tvProductTag;
    /**
     * retailPrice and tvSubmitOrderFavourablePrice are ScaleTextView, while the other price
     * fields, recommendActivityPrice and tvSubmitOrderWholePrice, are plain TextView.
     */
    public final ScaleTextView retailPrice;
    public final TextView tvSale;
    public final ScaleTextView tvSubmitOrderFavourablePrice;
    public final TextView tvSubmitOrderProductNum;
    public final TextView tvSubmitOrderProductSize;
    public final TextView tvSubmitOrderProductTitle;
    public final TextView tvSubmitOrderWholePrice;

    /**
     * Starts null and is not written in this class; getBean returns it as stored.
     */
    protected PurchaseBean bean;

    /**
     * There are twenty-seven view arguments and their types repeat heavily; for example, the last
     * four are all TextView. The call must follow field order exactly, because a swap compiles
     * unnoticed.
     */
    protected PurchaseProductBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            View guideLine5,
            View guideLine6,
            ImageView ivBdbIcon,
            ImageView ivProductIcon,
            ImageView ivSubmitOrderShopTypeIcon,
            ImageView ivVip,
            LinearLayout llPriceContainer,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            TextView recommendActivityPrice,
            TextView submitItemProductNum,
            View submitOrderLine2,
            View submitOrderProductLine1,
            TextView productRemark,
            View titleLine,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus,
            TextView tvProductTag,
            ScaleTextView retailPrice,
            TextView tvSale,
            ScaleTextView tvSubmitOrderFavourablePrice,
            TextView tvSubmitOrderProductNum,
            TextView tvSubmitOrderProductSize,
            TextView tvSubmitOrderProductTitle,
            TextView tvSubmitOrderWholePrice) {
        // Called first as Java requires; ViewDataBinding keeps the root and binding component and
        // sizes its observable tracking from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.guideLine5 = guideLine5;
        this.guideLine6 = guideLine6;
        this.ivBdbIcon = ivBdbIcon;
        this.ivProductIcon = ivProductIcon;
        this.ivSubmitOrderShopTypeIcon = ivSubmitOrderShopTypeIcon;
        this.ivVip = ivVip;
        this.llPriceContainer = llPriceContainer;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.recommendActivityPrice = recommendActivityPrice;
        this.submitItemProductNum = submitItemProductNum;
        this.submitOrderLine2 = submitOrderLine2;
        this.submitOrderProductLine1 = submitOrderProductLine1;
        this.productRemark = productRemark;
        this.titleLine = titleLine;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
        this.tvProductTag = tvProductTag;
        this.retailPrice = retailPrice;
        this.tvSale = tvSale;
        this.tvSubmitOrderFavourablePrice = tvSubmitOrderFavourablePrice;
        this.tvSubmitOrderProductNum = tvSubmitOrderProductNum;
        this.tvSubmitOrderProductSize = tvSubmitOrderProductSize;
        this.tvSubmitOrderProductTitle = tvSubmitOrderProductTitle;
        this.tvSubmitOrderWholePrice = tvSubmitOrderWholePrice;
    }

    /**
     * Abstract; the implementation must write bean, since getBean reads only that field.
     */
    public abstract void setBean(PurchaseBean bean);

    /**
     * Returns null before any bean is stored.
     */
    public PurchaseBean getBean() {
        return bean;
    }
}
