/*
 * Stores the views of one same-series product item and declares one bound variable, productDetail.
 * The subclass inflates the item, passes its views and a ViewStubProxy to the constructor in
 * order, and implements setProductDetail. getProductDetail returns the protected field that
 * implementation fills. The stub proxy stands for a part of the layout that is inflated only on
 * demand, so its views are not among the direct fields.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.product.ProductDetail;
import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_productdetail_same_series (bound by ProductDetailBinding3).
 * It holds the views that have ids or bound values and the variable productDetail.
 */
public abstract class ProductDetailBindingBase extends ViewDataBinding {

    /**
     * All view fields are final and assigned once, so the item keeps these exact view objects
     * while the binding is reused for other products.
     */
    public final ImageView activityIcon;
    public final ImageView ivBdbIcon;
    public final ImageView ivVideo;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final ImageView ivProductImg;
    public final TextView recommendActivityPrice;
    public final TextView recommendPerferentialPrice;
    public final TextView recommendProductName;
    public final TextView recommendProductParam;
    public final TextView recommendRetailPrice;
    public final TextView recommendTradePrice;
    /**
     * This is a ConstraintLayout passed in as one of the views. Through it a caller reaches that
     * container without looking it up again.
     */
    public final ConstraintLayout rootview;
    /**
     * ScaleTextView is a project view type. Its own behaviour is reached only through this field,
     * since it is declared with that type and not as TextView.
     */
    public final ScaleTextView selfEmployedRebate;
    public final ImageView sellType;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final ImageView vipType;
    /**
     * ViewStubProxy from the data-binding library wraps a ViewStub. Code must check through the
     * proxy whether the stub has been inflated before using its views, because they do not exist
     * until then.
     */
    public final ViewStubProxy stubProxy;

    /**
     * Null until the subclass's setProductDetail stores a product, since nothing here assigns it.
     */
    protected ProductDetail productDetail;

    /**
     * The ViewStubProxy comes last, after 18 view arguments matched by position. Six of those are
     * TextView and seven are ImageView, so same-type swaps compile unnoticed.
     */
    protected ProductDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            ImageView ivBdbIcon,
            ImageView ivVideo,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            ImageView ivProductImg,
            TextView recommendActivityPrice,
            TextView recommendPerferentialPrice,
            TextView recommendProductName,
            TextView recommendProductParam,
            TextView recommendRetailPrice,
            TextView recommendTradePrice,
            ConstraintLayout rootview,
            ScaleTextView selfEmployedRebate,
            ImageView sellType,
            TextView tvProductDiscount,
            TextView tvProductDiscount2,
            ImageView vipType,
            ViewStubProxy stubProxy) {
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.ivBdbIcon = ivBdbIcon;
        this.ivVideo = ivVideo;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.ivProductImg = ivProductImg;
        this.recommendActivityPrice = recommendActivityPrice;
        this.recommendPerferentialPrice = recommendPerferentialPrice;
        this.recommendProductName = recommendProductName;
        this.recommendProductParam = recommendProductParam;
        this.recommendRetailPrice = recommendRetailPrice;
        this.recommendTradePrice = recommendTradePrice;
        this.rootview = rootview;
        this.selfEmployedRebate = selfEmployedRebate;
        this.sellType = sellType;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.vipType = vipType;
        this.stubProxy = stubProxy;
    }

    /**
     * The subclass implements this and must write productDetail for the getter to return the same
     * object.
     */
    public abstract void setProductDetail(ProductDetail productDetail);

    /**
     * Returns the stored reference without copying it. It is null before the first
     * setProductDetail.
     */
    public ProductDetail getProductDetail() {
        return productDetail;
    }
}
