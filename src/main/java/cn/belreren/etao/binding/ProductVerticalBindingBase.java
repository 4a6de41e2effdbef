/*
 * Holds the views of one vertical product list item and the EtaoProduct the item shows. It also
 * holds a ViewStubProxy for a part of the layout that is inflated on demand. The constructor
 * forwards the root to ViewDataBinding and stores each reference in a public final field.
 * setProduct is left to the subclass while getProduct reads the protected product field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.purchase.EtaoProduct;
import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_product_vertical_list (bound by ProductVerticalBinding). It
 * holds the views that have ids or bound values and the variable product.
 */
public abstract class ProductVerticalBindingBase extends ViewDataBinding {

    public final ImageView activityIcon;
    public final ImageView ivBdbIcon;
    public final ImageView ivBrandType;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final ImageView productImage;
    /**
     * All five price-related fields here are ScaleTextView, while the name, param, discount and
     * status fields are plain TextView.
     */
    public final ScaleTextView recommendActivityPrice;
    public final ScaleTextView recommendPerferentialPrice;
    public final TextView recommendProductName;
    public final TextView recommendProductParam;
    public final ScaleTextView recommendRetailPrice;
    public final ScaleTextView recommendTradePrice;
    public final ScaleTextView selfEmployedRebate;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductStatus;
    /**
     * stubProxy wraps a ViewStub rather than holding a view; its inflated view, and any binding
     * for it, exist only after the stub has been inflated, so callers must check that before using
     * them.
     */
    public final ViewStubProxy stubProxy;

    /**
     * Starts null and is never written here; getProduct returns whatever a subclass last stored.
     */
    protected EtaoProduct product;

    /**
     * The stub proxy comes last and is the only argument that is not a View; the eighteen views
     * before it must follow field order, since several share a type.
     */
    protected ProductVerticalBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            ImageView ivBdbIcon,
            ImageView ivBrandType,
            ImageView ivVideo,
            ImageView ivVip,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            ImageView productImage,
            ScaleTextView recommendActivityPrice,
            ScaleTextView recommendPerferentialPrice,
            TextView recommendProductName,
            TextView recommendProductParam,
            ScaleTextView recommendRetailPrice,
            ScaleTextView recommendTradePrice,
            ScaleTextView selfEmployedRebate,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            TextView tvProductStatus,
            ViewStubProxy stubProxy) {
        // ViewDataBinding needs the root and binding component first and sizes its observable
        // tracking from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.ivBdbIcon = ivBdbIcon;
        this.ivBrandType = ivBrandType;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.productImage = productImage;
        this.recommendActivityPrice = recommendActivityPrice;
        this.recommendPerferentialPrice = recommendPerferentialPrice;
        this.recommendProductName = recommendProductName;
        this.recommendProductParam = recommendProductParam;
        this.recommendRetailPrice = recommendRetailPrice;
        this.recommendTradePrice = recommendTradePrice;
        this.selfEmployedRebate = selfEmployedRebate;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductStatus = tvProductStatus;
        this.stubProxy = stubProxy;
    }

    /**
     * Abstract; the implementation must write product for getProduct to return it.
     */
    public abstract void setProduct(EtaoProduct product);

    /**
     * Returns null before any product has been stored.
     */
    public EtaoProduct getProduct() {
        return product;
    }
}
