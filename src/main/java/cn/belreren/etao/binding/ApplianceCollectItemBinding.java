/*
 * Declares the view fields and the product variable of a collection list item binding, for a
 * concrete subclass to fill. The subclass maps the inflated layout, passes each view into the
 * protected constructor, and implements setProduct to store the product and bind it into these
 * views. Callers then reach the views through the public final fields and read the bound product
 * back through getProduct.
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
import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_mine_appliance_collection (bound by ProductItemBinding4). It
 * holds the views that have ids or bound values and the variable product.
 */
public abstract class ApplianceCollectItemBinding extends ViewDataBinding {

    public final ImageView activityIcon;
    public final TextView btnBuy;
    public final CheckBox collectCheckAll;
    public final ImageView ivBdbIcon;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final Guideline line;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final ImageView ivProduct;
    public final TextView productName;
    public final TextView productWholesalePrice;
    public final TextView recommendActivityPrice;
    public final ImageView stateIv;
    public final ScaleTextView tvFilterProductPrice;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;

    /**
     * Only a subclass's setProduct writes this, so it stays null until that runs.
     */
    protected EtaoProduct product;

    /**
     * Each view argument must already be the matching view found in the root layout. They are
     * stored once and, being final, can't be swapped for another view later.
     */
    protected ApplianceCollectItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            TextView btnBuy,
            CheckBox collectCheckAll,
            ImageView ivBdbIcon,
            ImageView ivVideo,
            ImageView ivVip,
            Guideline line,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            ImageView ivProduct,
            TextView productName,
            TextView productWholesalePrice,
            TextView recommendActivityPrice,
            ImageView stateIv,
            ScaleTextView tvFilterProductPrice,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus) {
        // The parent records the component and root, and takes localFieldCount as the number of
        // observable fields it will watch.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.btnBuy = btnBuy;
        this.collectCheckAll = collectCheckAll;
        this.ivBdbIcon = ivBdbIcon;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.line = line;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.ivProduct = ivProduct;
        this.productName = productName;
        this.productWholesalePrice = productWholesalePrice;
        this.recommendActivityPrice = recommendActivityPrice;
        this.stateIv = stateIv;
        this.tvFilterProductPrice = tvFilterProductPrice;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
    }

    /**
     * getProduct only reflects what an implementation stores in the product field, so an
     * implementation that skips that assignment leaves getProduct returning null.
     */
    public abstract void setProduct(EtaoProduct product);

    public EtaoProduct getProduct() {
        return product;
    }
}
