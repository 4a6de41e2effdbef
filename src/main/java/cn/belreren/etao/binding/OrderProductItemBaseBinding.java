/*
 * Holds the views of one ordered-product item row and declares one bound variable, productDetail,
 * of type OrderListBeanV2.OrderDetailsBean.ProductDetailBean. The subclass inflates the row,
 * passes its 18 views to the constructor in parameter order, and implements setProductDetail.
 * getProductDetail reads back the protected field that this implementation is expected to fill.
 * Because each row gets its own binding, each instance carries the detail object of one product.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.order.OrderListBeanV2;

/**
 * Base of the binding of layout item_order_product (bound by OrderProductItemBinding). It holds
 * the views that have ids or bound values and the variable productDetail.
 */
public abstract class OrderProductItemBaseBinding extends ViewDataBinding {

    public final TextView activitiesType;
    public final ImageView activityIcon;
    public final TextView discountMoney;
    public final ImageView ivBdbIcon;
    public final ImageView ivVideo;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final ImageView productIv;
    public final TextView productMoney;
    public final TextView productName;
    public final TextView productSize;
    public final ImageView tagIv;
    public final TextView tvProductCount;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductNum;
    /**
     * A field named view of type View, assigned like the others, is a reference to one specific
     * view in the row and not to the binding's root.
     */
    public final View view;
    public final ImageView vipIv;

    /**
     * Starts as null, because nothing here assigns it. It is only written by the subclass's
     * setProductDetail, so getProductDetail returns null for a row that has not been given a
     * product.
     */
    protected OrderListBeanV2.OrderDetailsBean.ProductDetailBean productDetail;

    /**
     * Arguments are stored strictly by position after the three passed to ViewDataBinding. Several
     * neighbouring parameters share a type, for example llProductDiscount and llProductDiscount2,
     * so a swap there compiles silently.
     */
    protected OrderProductItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView activitiesType,
            ImageView activityIcon,
            TextView discountMoney,
            ImageView ivBdbIcon,
            ImageView ivVideo,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            ImageView productIv,
            TextView productMoney,
            TextView productName,
            TextView productSize,
            ImageView tagIv,
            TextView tvProductCount,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductNum,
            View view,
            ImageView vipIv) {
        super(bindingComponent, root, localFieldCount);
        this.activitiesType = activitiesType;
        this.activityIcon = activityIcon;
        this.discountMoney = discountMoney;
        this.ivBdbIcon = ivBdbIcon;
        this.ivVideo = ivVideo;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.productIv = productIv;
        this.productMoney = productMoney;
        this.productName = productName;
        this.productSize = productSize;
        this.tagIv = tagIv;
        this.tvProductCount = tvProductCount;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductNum = tvProductNum;
        this.view = view;
        this.vipIv = vipIv;
    }

    /**
     * The subclass implements this setter and must assign productDetail for the getter to return
     * the same object. The nested type means callers pass an item taken from an OrderListBeanV2
     * order's details.
     */
    public abstract void setProductDetail(OrderListBeanV2.OrderDetailsBean.ProductDetailBean productDetail);

    /**
     * Returns the stored reference as it is, with no copy and no side effects.
     */
    public OrderListBeanV2.OrderDetailsBean.ProductDetailBean getProductDetail() {
        return productDetail;
    }
}
