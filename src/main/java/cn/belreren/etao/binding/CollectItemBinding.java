/*
 * Declares the views and the product variable of a collection list item binding that also shows
 * size, retail and discount prices. A concrete subclass maps the layout and passes each view into
 * the protected constructor after the parent constructor runs. It also implements setProduct to
 * keep the product and bind it into these views. Callers read views through the public final
 * fields and the stored product through getProduct.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.purchase.EtaoProduct;

/**
 * Base of the binding of layout item_mine_collection (bound by ProductSizeItemBinding). It holds
 * the views that have ids or bound values and the variable product.
 */
public abstract class CollectItemBinding extends ViewDataBinding {

    public final ImageView activityIcon;
    public final TextView btnBuy;
    public final CheckBox collectCheckAll;
    public final ImageView ivBdbIcon;
    public final ImageView ivVideo;
    public final Guideline line;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final TextView productDiscountPrice;
    public final ImageView ivProduct;
    public final TextView productName;
    public final TextView productRetailPrice;
    public final TextView productSize;
    public final TextView productWholesalePrice;
    public final TextView recommendActivityPrice;
    public final ImageView stateIv;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;
    public final ImageView vipIv;

    /**
     * Only setProduct implementations write this, so getProduct returns null until one does.
     */
    protected EtaoProduct product;

    /**
     * Twenty views are passed by position, with runs of TextView arguments. A wrong order in the
     * subclass call compiles but wires the wrong text.
     */
    protected CollectItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            TextView btnBuy,
            CheckBox collectCheckAll,
            ImageView ivBdbIcon,
            ImageView ivVideo,
            Guideline line,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            TextView productDiscountPrice,
            ImageView ivProduct,
            TextView productName,
            TextView productRetailPrice,
            TextView productSize,
            TextView productWholesalePrice,
            TextView recommendActivityPrice,
            ImageView stateIv,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus,
            ImageView vipIv) {
        // Must come first as Java requires. The parent records the component, the root and the
        // count of observable fields it will watch.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.btnBuy = btnBuy;
        this.collectCheckAll = collectCheckAll;
        this.ivBdbIcon = ivBdbIcon;
        this.ivVideo = ivVideo;
        this.line = line;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.productDiscountPrice = productDiscountPrice;
        this.ivProduct = ivProduct;
        this.productName = productName;
        this.productRetailPrice = productRetailPrice;
        this.productSize = productSize;
        this.productWholesalePrice = productWholesalePrice;
        this.recommendActivityPrice = recommendActivityPrice;
        this.stateIv = stateIv;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
        this.vipIv = vipIv;
    }

    /**
     * The product field is only changed by an implementation of this method, so getProduct
     * reflects the last value an implementation stored.
     */
    public abstract void setProduct(EtaoProduct product);

    public EtaoProduct getProduct() {
        return product;
    }
}
