/*
 * Holds references to the views of one horizontally listed home product item, so a data binding
 * subclass and its callers can reach them directly. The subclass passes the root view and nineteen
 * child views. The constructor forwards the first three arguments to ViewDataBinding and stores
 * each view in a public final field. No variable is declared here, so which data reaches these
 * views is decided outside this class.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.view.ScaleTextView;

/**
 * Base of the binding of layout item_home_horziontal_goods_info (bound by RecommendGoodsBinding).
 * It holds the views that have ids or bound values.
 */
public abstract class ProductItemBinding2 extends ViewDataBinding {

    /**
     * The references are set once and never reassigned; a null passed by the caller is stored as
     * null.
     */
    public final ImageView activityIcon;
    public final ImageView ivGoods;
    public final ImageView ivBdbIcon;
    public final ImageView ivItemSubImage;
    public final ImageView ivVideo;
    public final ImageView ivVip;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final TextView recommendActivityPrice;
    public final TextView recommendGoodsName;
    public final TextView recommendGoodsParam;
    /**
     * Of the price-related fields only selfEmployedRebate is a ScaleTextView; the others are plain
     * TextView, so ScaleTextView methods are reachable on that field alone.
     */
    public final TextView recommendPerferentialGoodsPrice;
    public final TextView recommendRetailGoodsPrice;
    public final TextView recommendTradePrice;
    public final ScaleTextView selfEmployedRebate;
    public final TextView tvGoodsVertical;
    public final TextView tvHomeProductCoding;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;

    /**
     * Six consecutive TextView parameters and six ImageView parameters sit in a row, so the call
     * order must match the field order exactly; a swap within a group still compiles.
     */
    protected ProductItemBinding2(Object bindingComponent, View root, int localFieldCount,
            ImageView activityIcon,
            ImageView ivGoods,
            ImageView ivBdbIcon,
            ImageView ivItemSubImage,
            ImageView ivVideo,
            ImageView ivVip,
            LinearLayout llProductDiscount,
            LinearLayout llProductDiscount2,
            TextView recommendActivityPrice,
            TextView recommendGoodsName,
            TextView recommendGoodsParam,
            TextView recommendPerferentialGoodsPrice,
            TextView recommendRetailGoodsPrice,
            TextView recommendTradePrice,
            ScaleTextView selfEmployedRebate,
            TextView tvGoodsVertical,
            TextView tvHomeProductCoding,
            TextView tvProductDiscount,
            TextView tvProductDiscount2) {
        // Runs first as Java requires; ViewDataBinding takes the root and binding component and
        // uses localFieldCount to size its observable tracking.
        super(bindingComponent, root, localFieldCount);
        this.activityIcon = activityIcon;
        this.ivGoods = ivGoods;
        this.ivBdbIcon = ivBdbIcon;
        this.ivItemSubImage = ivItemSubImage;
        this.ivVideo = ivVideo;
        this.ivVip = ivVip;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.recommendActivityPrice = recommendActivityPrice;
        this.recommendGoodsName = recommendGoodsName;
        this.recommendGoodsParam = recommendGoodsParam;
        this.recommendPerferentialGoodsPrice = recommendPerferentialGoodsPrice;
        this.recommendRetailGoodsPrice = recommendRetailGoodsPrice;
        this.recommendTradePrice = recommendTradePrice;
        this.selfEmployedRebate = selfEmployedRebate;
        this.tvGoodsVertical = tvGoodsVertical;
        this.tvHomeProductCoding = tvHomeProductCoding;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
    }
}
