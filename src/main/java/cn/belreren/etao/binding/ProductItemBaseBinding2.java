/*
 * Holds references to the views of one purchase product row, plus the PurchaseBean it shows, for a
 * data binding subclass and the code that drives it. A subclass constructor passes the root view
 * and all child views. This constructor forwards the first three arguments to ViewDataBinding and
 * stores each view in a public final field. The bean is handled in two halves: setBean is abstract
 * and left to the subclass, while getBean only reads the protected field, so the subclass must
 * assign bean inside setBean for getBean to reflect it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.purchase.PurchaseBean;
import cn.belreren.etao.view.EasySwipeMenuLayout;
import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_purchase_product_list (bound by PurchaseProductItemBinding).
 * It holds the views that have ids or bound values and the variable bean.
 */
public abstract class ProductItemBaseBinding2 extends ViewDataBinding {

    /**
     * The view fields are fixed once the constructor returns and are not null-checked; each holds
     * exactly what the caller passed in the matching parameter position.
     */
    public final ImageView activityIcon;
    public final CheckBox checkBox;
    public final ConstraintLayout content;
    public final EasySwipeMenuLayout depositGoodsOrder;
    /**
     * productNumText and productRemarkText are the only EditText fields, so reading their text
     * gives what the user typed, which can differ from any value last bound to them.
     */
    public final EditText productNumText;
    public final EditText productRemarkText;
    public final TextView factoryInventory;
    /**
     * guideLine and line0 are typed as ConstraintLayout Guideline, whereas guideLine5, guideLine6,
     * itemProductLine1 and titleLine are plain View, so only View methods are available on those
     * without a cast.
     */
    public final Guideline guideLine;
    public final View guideLine5;
    public final View guideLine6;
    public final View itemProductLine1;
    public final ImageView ivBdbIcon;
    public final ImageView ivShopTypeIcon;
    public final ImageView productImage;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final Guideline line0;
    public final LinearLayout llPriceContainer;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final TextView orderRemark;
    public final TextView produtInvalid;
    public final TextView recommendActivityPrice;
    public final LinearLayout right;
    public final TextView rightMenuCollect;
    public final TextView rightMenuDelete;
    public final RelativeLayout rlOrderSize;
    public final View titleLine;
    public final TextView tvAdd;
    public final ScaleTextView tvFavourablePrice;
    public final TextView tvMinus;
    public final TextView tvNoGoodsNum;
    public final TextView tvProductCoding;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductSize;
    public final TextView tvProductStatus;
    public final TextView tvProductTag;
    public final TextView tvProductTitle;
    public final ScaleTextView retailPriceText;
    public final TextView tvWholePrice;

    /**
     * Starts null and is never written in this class; getBean returns whatever a subclass last
     * stored here.
     */
    protected PurchaseBean bean;

    /**
     * There are 41 view parameters, many of the same type (TextView alone appears seventeen
     * times), so an argument placed in the wrong slot still compiles and silently wires the wrong
     * view to a field.
     */
    protected ProductItemBaseBinding2(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            CheckBox checkBox,
            ConstraintLayout content,
            EasySwipeMenuLayout depositGoodsOrder,
            EditText productNumText,
            EditText productRemarkText,
            TextView factoryInventory,
            Guideline guideLine,
            View guideLine5,
            View guideLine6,
            View itemProductLine1,
            ImageView ivBdbIcon,
            ImageView ivShopTypeIcon,
            ImageView productImage,
            ImageView ivVideo,
            ImageView ivVip,
            Guideline line0,
            LinearLayout llPriceContainer,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            TextView orderRemark,
            TextView produtInvalid,
            TextView recommendActivityPrice,
            LinearLayout right,
            TextView rightMenuCollect,
            TextView rightMenuDelete,
            RelativeLayout rlOrderSize,
            View titleLine,
            TextView tvAdd,
            ScaleTextView tvFavourablePrice,
            TextView tvMinus,
            TextView tvNoGoodsNum,
            TextView tvProductCoding,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductSize,
            TextView tvProductStatus,
            TextView tvProductTag,
            TextView tvProductTitle,
            ScaleTextView retailPriceText,
            TextView tvWholePrice) {
        // Must come first by Java rules; ViewDataBinding keeps the root and binding component, and
        // localFieldCount sets how many observable values the binding can track.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.checkBox = checkBox;
        this.content = content;
        this.depositGoodsOrder = depositGoodsOrder;
        this.productNumText = productNumText;
        this.productRemarkText = productRemarkText;
        this.factoryInventory = factoryInventory;
        this.guideLine = guideLine;
        this.guideLine5 = guideLine5;
        this.guideLine6 = guideLine6;
        this.itemProductLine1 = itemProductLine1;
        this.ivBdbIcon = ivBdbIcon;
        this.ivShopTypeIcon = ivShopTypeIcon;
        this.productImage = productImage;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.line0 = line0;
        this.llPriceContainer = llPriceContainer;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.orderRemark = orderRemark;
        this.produtInvalid = produtInvalid;
        this.recommendActivityPrice = recommendActivityPrice;
        this.right = right;
        this.rightMenuCollect = rightMenuCollect;
        this.rightMenuDelete = rightMenuDelete;
        this.rlOrderSize = rlOrderSize;
        this.titleLine = titleLine;
        this.tvAdd = tvAdd;
        this.tvFavourablePrice = tvFavourablePrice;
        this.tvMinus = tvMinus;
        this.tvNoGoodsNum = tvNoGoodsNum;
        this.tvProductCoding = tvProductCoding;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductSize = tvProductSize;
        this.tvProductStatus = tvProductStatus;
        this.tvProductTag = tvProductTag;
        this.tvProductTitle = tvProductTitle;
        this.retailPriceText = retailPriceText;
        this.tvWholePrice = tvWholePrice;
    }

    /**
     * Abstract: the implementation must store the bean in the protected field as well as apply it
     * to the views, or getBean will keep returning the old or null value.
     */
    public abstract void setBean(PurchaseBean bean);

    /**
     * Reads the protected field directly with no fallback, so it returns null before any bean is
     * stored.
     */
    public PurchaseBean getBean() {
        return bean;
    }
}
