/*
 * Holds typed references to the views of the product detail screen, one public final field per
 * view, plus the ProductDetailBean that is bound to them. ProductDetailBindingImpl finds the
 * views, casts them and passes them to the constructor here, which only stores them. The subclass
 * then writes text into a subset of these fields each time the bean changes or the binding is
 * invalidated. Other code reaches a view by reading its field directly, and because every field is
 * final, each one is set once at construction and never reassigned.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.product.ProductDetailBean;
import cn.belreren.etao.view.ScaleTextView;

/**
 * Abstract so that the view references and the bound variable live here while the flag handling
 * and text formatting live in the subclass; nothing in this class reads the views or the bean
 * itself.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
    /**
     * Each field is filled by the matching constructor argument. The subclass takes its value from
     * one slot of the bindings array, for example ablProductDetail from slot 17, so a field's
     * meaning depends on that slot being cast to the right view.
     */
    public final AppBarLayout ablProductDetail;
    public final ImageView activityBanner;
    public final ImageView activityIcon;
    public final ImageView brandLogo;
    public final TextView brandName;
    public final TextView browseBrand;
    /**
     * Only ten of these fields receive text from the subclass on each rebind: brandName,
     * factoryInventory, deliveryDate, salerName, productName, retailPrice, wholePrice,
     * preferentialPrice, purchasePrice and rebateLabel. Any other text view keeps whatever other
     * code puts into it.
     */
    public final TextView cartsSum;
    public final CoordinatorLayout clContainer;
    public final ConstraintLayout clCoupons;
    public final TextView collectBrand;
    /**
     * Four coupon text views are stored as separate fields numbered 0 to 3 rather than as a list,
     * so code that fills coupons has to address each one by its own field.
     */
    public final TextView coupon0;
    public final TextView coupon1;
    public final TextView coupon2;
    public final TextView coupon3;
    public final ImageView couponIv;
    public final FloatingActionButton fabShowWindow;
    /**
     * ScaleTextView fields such as this one are passed to TextViewBindingAdapter.setText by the
     * subclass, which only compiles if ScaleTextView is a TextView subtype. That is what lets
     * formatted prices and stock go into them.
     */
    public final ScaleTextView factoryInventory;
    /**
     * Eight separator views are typed as plain View, so without a cast only View methods, such as
     * visibility, are available on them.
     */
    public final View factoryLine1;
    public final View factoryLine2;
    public final View factoryLine3;
    public final View factoryLine4;
    public final View factoryLine5;
    public final View factoryLine6;
    public final View factoryLine7;
    public final View factoryLine8;
    /**
     * Two Guideline references, taken from slots 18 and 19, exposed so other code can read or move
     * the layout guides.
     */
    public final Guideline imageLine;
    public final Guideline imageLine1;
    /**
     * Slot 0 of the bindings array, the layout root. The subclass clears its tag before it links
     * the binding to the root view.
     */
    public final ConstraintLayout rootLayout;
    public final View line0;
    public final ConstraintLayout llCoupon;
    public final LinearLayout llDescriptionContainer;
    public final LinearLayout llFactoryContainer;
    public final LinearLayout llMenuContainer;
    public final ConstraintLayout llParam;
    public final LinearLayout llProductDiscount;
    public final LinearLayout llProductDiscount2;
    public final ConstraintLayout llSpec;
    /**
     * Receives the delivery date string formatted through a string resource. When the bean has no
     * product info, the format is given a null date.
     */
    public final ScaleTextView deliveryDate;
    /**
     * Shows the seller name from sellerInfo.info. It is set to null when the bean, its seller info
     * or that info object is missing.
     */
    public final TextView salerName;
    public final ImageView mySuperiorPhoto;
    public final LinearLayout nonSelfEmployed;
    public final TextView param0;
    public final ImageView paramIv;
    public final TextView productActivityPrice;
    public final TextView productCart;
    public final TextView productCollect;
    public final TextView productDescription;
    public final NestedScrollView productDetailParam;
    public final ImageView productImage;
    public final TextView productName;
    public final ScaleTextView retailPrice;
    public final TextView productRecommend;
    public final ScaleTextView wholePrice;
    public final ImageView productType;
    public final ScaleTextView preferentialPrice;
    /**
     * Two RecyclerViews are exposed without adapters or layout managers. Nothing here configures
     * them, so that is left to the code that uses this binding.
     */
    public final RecyclerView recyclerview;
    public final RelativeLayout rlProductCart;
    public final RecyclerView sampleRecyclerview;
    public final TextView sampleTitle;
    public final TextView seeBrand;
    public final LinearLayout selfEmployed;
    public final ScaleTextView selfEmployedActivityPrice;
    /**
     * Receives the SKU purchase price. When productInfo is null, that price is 0 before
     * formatting.
     */
    public final ScaleTextView purchasePrice;
    public final ScaleTextView rebateLabel;
    public final View simpaleLine;
    public final TextView spec0;
    public final ImageView specIv;
    public final ScaleTextView superiorInventory;
    public final LinearLayout tablayout;
    public final Toolbar tbProductDetail;
    public final FloatingActionButton top;
    public final TextView tvAddPurchasingCar;
    public final TextView tvBuyProductDetail;
    public final TextView tvBuyProductDetailInfo;
    public final TextView tvBuyProductRecommend;
    public final TextView tvProductDiscount;
    public final TextView tvProductDiscount2;
    public final TextView tvProductService;
    public final TextView tvShops;
    public final TextView tvWramTips;
    public final TextView vipExplain;
    public final ImageView vipType;
    /**
     * The bound bean, written by the subclass setter and read once per pass in executeBindings. It
     * may be null; the view fields are then still written, with zero prices and null names.
     */
    protected ProductDetailBean mProductDetail;

    /**
     * Arguments are positional, and many share a type, such as TextView. Swapping two of the same
     * type compiles and silently wires one view into the wrong field, so the subclass call must
     * follow this exact order.
     */
    protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout ablProductDetail, ImageView activityBanner, ImageView activityIcon
            , ImageView brandLogo, TextView brandName, TextView browseBrand, TextView cartsSum
            , CoordinatorLayout clContainer, ConstraintLayout clCoupons, TextView collectBrand
            , TextView coupon0, TextView coupon1, TextView coupon2, TextView coupon3, ImageView couponIv
            , FloatingActionButton fabShowWindow, ScaleTextView factoryInventory, View factoryLine1
            , View factoryLine2, View factoryLine3, View factoryLine4, View factoryLine5, View
                                              factoryLine6, View factoryLine7, View factoryLine8, Guideline imageLine
            , Guideline imageLine1, ConstraintLayout rootLayout, View line0, ConstraintLayout
                                      llCoupon, LinearLayout llDescriptionContainer, LinearLayout llFactoryContainer
            , LinearLayout llMenuContainer, ConstraintLayout llParam, LinearLayout llProductDiscount,
                                              LinearLayout llProductDiscount2, ConstraintLayout llSpec, ScaleTextView
                                              deliveryDate, TextView salerName, ImageView mySuperiorPhoto
            , LinearLayout nonSelfEmployed, TextView param0, ImageView paramIv, TextView
                                              productActivityPrice, TextView productCart, TextView productCollect,
                                              TextView productDescription, NestedScrollView productDetailParam,
                                              ImageView productImage, TextView productName, ScaleTextView retailPrice,
                                              TextView productRecommend, ScaleTextView wholePrice, ImageView
                                              productType, ScaleTextView preferentialPrice, RecyclerView recyclerview
            , RelativeLayout rlProductCart, RecyclerView sampleRecyclerview, TextView sampleTitle, TextView
                                              seeBrand, LinearLayout selfEmployed, ScaleTextView
                                              selfEmployedActivityPrice, ScaleTextView purchasePrice, ScaleTextView
                                              rebateLabel, View simpaleLine, TextView spec0, ImageView specIv,
                                              ScaleTextView superiorInventory, LinearLayout tablayout, Toolbar
                                              tbProductDetail, FloatingActionButton top, TextView tvAddPurchasingCar
            , TextView tvBuyProductDetail, TextView tvBuyProductDetailInfo, TextView tvBuyProductRecommend, TextView
                                              tvProductDiscount, TextView tvProductDiscount2, TextView tvProductService,
                                              TextView tvShops, TextView tvWramTips, TextView vipExplain, ImageView
                                              vipType) {
        // Passes the local field count on to the base binding. The subclass passes 0 here, meaning
        // no observable fields inside the bean are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain stores with no checks: a null argument becomes a null field, and the cast in the
        // subclass is the only type check.
        this.ablProductDetail = ablProductDetail;
        this.activityBanner = activityBanner;
        this.activityIcon = activityIcon;
        this.brandLogo = brandLogo;
        this.brandName = brandName;
        this.browseBrand = browseBrand;
        this.cartsSum = cartsSum;
        this.clContainer = clContainer;
        this.clCoupons = clCoupons;
        this.collectBrand = collectBrand;
        this.coupon0 = coupon0;
        this.coupon1 = coupon1;
        this.coupon2 = coupon2;
        this.coupon3 = coupon3;
        this.couponIv = couponIv;
        this.fabShowWindow = fabShowWindow;
        this.factoryInventory = factoryInventory;
        this.factoryLine1 = factoryLine1;
        this.factoryLine2 = factoryLine2;
        this.factoryLine3 = factoryLine3;
        this.factoryLine4 = factoryLine4;
        this.factoryLine5 = factoryLine5;
        this.factoryLine6 = factoryLine6;
        this.factoryLine7 = factoryLine7;
        this.factoryLine8 = factoryLine8;
        this.imageLine = imageLine;
        this.imageLine1 = imageLine1;
        this.rootLayout = rootLayout;
        this.line0 = line0;
        this.llCoupon = llCoupon;
        this.llDescriptionContainer = llDescriptionContainer;
        this.llFactoryContainer = llFactoryContainer;
        this.llMenuContainer = llMenuContainer;
        this.llParam = llParam;
        this.llProductDiscount = llProductDiscount;
        this.llProductDiscount2 = llProductDiscount2;
        this.llSpec = llSpec;
        this.deliveryDate = deliveryDate;
        this.salerName = salerName;
        this.mySuperiorPhoto = mySuperiorPhoto;
        this.nonSelfEmployed = nonSelfEmployed;
        this.param0 = param0;
        this.paramIv = paramIv;
        this.productActivityPrice = productActivityPrice;
        this.productCart = productCart;
        this.productCollect = productCollect;
        this.productDescription = productDescription;
        this.productDetailParam = productDetailParam;
        this.productImage = productImage;
        this.productName = productName;
        this.retailPrice = retailPrice;
        this.productRecommend = productRecommend;
        this.wholePrice = wholePrice;
        this.productType = productType;
        this.preferentialPrice = preferentialPrice;
        this.recyclerview = recyclerview;
        this.rlProductCart = rlProductCart;
        this.sampleRecyclerview = sampleRecyclerview;
        this.sampleTitle = sampleTitle;
        this.seeBrand = seeBrand;
        this.selfEmployed = selfEmployed;
        this.selfEmployedActivityPrice = selfEmployedActivityPrice;
        this.purchasePrice = purchasePrice;
        this.rebateLabel = rebateLabel;
        this.simpaleLine = simpaleLine;
        this.spec0 = spec0;
        this.specIv = specIv;
        this.superiorInventory = superiorInventory;
        this.tablayout = tablayout;
        this.tbProductDetail = tbProductDetail;
        this.top = top;
        this.tvAddPurchasingCar = tvAddPurchasingCar;
        this.tvBuyProductDetail = tvBuyProductDetail;
        this.tvBuyProductDetailInfo = tvBuyProductDetailInfo;
        this.tvBuyProductRecommend = tvBuyProductRecommend;
        this.tvProductDiscount = tvProductDiscount;
        this.tvProductDiscount2 = tvProductDiscount2;
        this.tvProductService = tvProductService;
        this.tvShops = tvShops;
        this.tvWramTips = tvWramTips;
        this.vipExplain = vipExplain;
        this.vipType = vipType;
    }
}
