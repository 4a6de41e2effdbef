/*
 * Fills a product detail screen's text views from a ProductDetailBean. The public constructor maps
 * the inflated view tree into a 114-slot array, passes the slots to the base class as typed views,
 * and marks everything dirty. setProductDetail stores the bean, sets a dirty bit and asks for a
 * rebind. executeBindings later takes and clears the dirty bits, reads the bean's product and
 * seller data with null checks, formats most values through string resources and writes them to
 * the views. mDirtyFlags is the state shared between those calls, and it is only touched inside
 * synchronized(this).
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.ProductDetail;
import cn.belreren.etao.bean.product.ProductDetailBean;
import cn.belreren.etao.view.ScaleTextView;

/**
 * Only a bean variable is bound and no observable fields are tracked, so the texts change only
 * when setProductDetail or invalidateAll triggers a new pass.
 */
public class ProductDetailBindingImpl2 extends ProductDetailBinding2 {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slots in the bindings array; these views carry no binding
     * expression and are only handed to the base class as references.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 19 to 113 come from ids, while slots 0 to 18 hold the views bound by expressions.
        // Adding a view means a new slot here, a larger count at the mapBindings call and a
        // matching argument in the super call.
        sViewsWithIds.put(R.id.tb_product_detail, 19);
        sViewsWithIds.put(R.id.tablayout, 20);
        sViewsWithIds.put(R.id.tv_buy_product_detail, 21);
        sViewsWithIds.put(R.id.tv_buy_product_detail_info, 22);
        sViewsWithIds.put(R.id.tv_buy_product_recommend, 23);
        sViewsWithIds.put(R.id.cl_container, 24);
        sViewsWithIds.put(R.id.abl_product_detail, 25);
        sViewsWithIds.put(R.id.product_image, 26);
        sViewsWithIds.put(R.id.vp_product_iv, 27);
        sViewsWithIds.put(R.id.ll_page_indicator, 28);
        sViewsWithIds.put(R.id.tv_indicator_video, 29);
        sViewsWithIds.put(R.id.tv_indicator_image, 30);
        sViewsWithIds.put(R.id.activity_icon, 31);
        sViewsWithIds.put(R.id.ll_product_discount, 32);
        sViewsWithIds.put(R.id.tv_product_discount, 33);
        sViewsWithIds.put(R.id.ll_product_discount2, 34);
        sViewsWithIds.put(R.id.tv_product_discount2, 35);
        sViewsWithIds.put(R.id.product_type, 36);
        sViewsWithIds.put(R.id.iv_bdb_icon, 37);
        sViewsWithIds.put(R.id.vip_type, 38);
        sViewsWithIds.put(R.id.vip_explain, 39);
        sViewsWithIds.put(R.id.product_detail_param, 40);
        sViewsWithIds.put(R.id.notice_banner, 41);
        sViewsWithIds.put(R.id.tv_notice, 42);
        sViewsWithIds.put(R.id.activity_banner, 43);
        sViewsWithIds.put(R.id.non_self_employed, 44);
        sViewsWithIds.put(R.id.self_employed, 45);
        sViewsWithIds.put(R.id.self_employed_activity_price, 46);
        sViewsWithIds.put(R.id.product_activity_price, 47);
        sViewsWithIds.put(R.id.product_budget, 48);
        sViewsWithIds.put(R.id.rl_product_vip_info, 49);
        sViewsWithIds.put(R.id.iv_vip_logo, 50);
        sViewsWithIds.put(R.id.tv_vip_price_tip, 51);
        sViewsWithIds.put(R.id.iv_vip_tip, 52);
        sViewsWithIds.put(R.id.tv_open_vip, 53);
        sViewsWithIds.put(R.id.product_rule_tv, 54);
        sViewsWithIds.put(R.id.product_rule_rl, 55);
        sViewsWithIds.put(R.id.product_pre_sale_iv, 56);
        sViewsWithIds.put(R.id.product_rule_rv, 57);
        sViewsWithIds.put(R.id.iv_vip_renew, 58);
        sViewsWithIds.put(R.id.factory_line1, 59);
        sViewsWithIds.put(R.id.ll_factory_container, 60);
        sViewsWithIds.put(R.id.superior_inventory, 61);
        sViewsWithIds.put(R.id.factory_line2, 62);
        sViewsWithIds.put(R.id.ll_coupon, 63);
        sViewsWithIds.put(R.id.coupon0, 64);
        sViewsWithIds.put(R.id.cl_coupons, 65);
        sViewsWithIds.put(R.id.coupon1, 66);
        sViewsWithIds.put(R.id.coupon2, 67);
        sViewsWithIds.put(R.id.coupon3, 68);
        sViewsWithIds.put(R.id.coupon_iv, 69);
        sViewsWithIds.put(R.id.factory_line3, 70);
        sViewsWithIds.put(R.id.ll_coupon_receive, 71);
        sViewsWithIds.put(R.id.tv_coupon0, 72);
        sViewsWithIds.put(R.id.cl_coupons_receiver, 73);
        sViewsWithIds.put(R.id.tv_coupon1, 74);
        sViewsWithIds.put(R.id.tv_coupon2, 75);
        sViewsWithIds.put(R.id.tv_coupon3, 76);
        sViewsWithIds.put(R.id.iv_coupon, 77);
        sViewsWithIds.put(R.id.rv_coupons_receiver, 78);
        sViewsWithIds.put(R.id.factory_line5, 79);
        sViewsWithIds.put(R.id.ll_spec, 80);
        sViewsWithIds.put(R.id.spec0, 81);
        sViewsWithIds.put(R.id.choose_spec, 82);
        sViewsWithIds.put(R.id.spec1, 83);
        sViewsWithIds.put(R.id.spec_iv, 84);
        sViewsWithIds.put(R.id.factory_line4, 85);
        sViewsWithIds.put(R.id.ll_param, 86);
        sViewsWithIds.put(R.id.param0, 87);
        sViewsWithIds.put(R.id.param_iv, 88);
        sViewsWithIds.put(R.id.simpale_packge_line, 89);
        sViewsWithIds.put(R.id.sample_package_title, 90);
        sViewsWithIds.put(R.id.sample_package_recyclerview, 91);
        sViewsWithIds.put(R.id.brand_logo, 92);
        sViewsWithIds.put(R.id.browse_brand, 93);
        sViewsWithIds.put(R.id.my_superior_photo, 94);
        sViewsWithIds.put(R.id.see_brand, 95);
        sViewsWithIds.put(R.id.collect_brand, 96);
        sViewsWithIds.put(R.id.pararms_tv, 97);
        sViewsWithIds.put(R.id.params_layout, 98);
        sViewsWithIds.put(R.id.ll_description_container, 99);
        sViewsWithIds.put(R.id.product_description, 100);
        sViewsWithIds.put(R.id.product_recommend, 101);
        sViewsWithIds.put(R.id.recyclerview, 102);
        sViewsWithIds.put(R.id.tv_wram_tips, 103);
        sViewsWithIds.put(R.id.ll_menu_container, 104);
        sViewsWithIds.put(R.id.tv_product_service, 105);
        sViewsWithIds.put(R.id.tv_shops, 106);
        sViewsWithIds.put(R.id.product_collect, 107);
        sViewsWithIds.put(R.id.rl_product_cart, 108);
        sViewsWithIds.put(R.id.product_cart, 109);
        sViewsWithIds.put(R.id.carts_sum, 110);
        sViewsWithIds.put(R.id.tv_add_purchasing_car, 111);
        sViewsWithIds.put(R.id.fab_show_window, 112);
        sViewsWithIds.put(R.id.top, 113);
    }

    // bit 0: productDetail changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ProductDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 114 is one more than the highest slot used, which is 113; mapBindings fills an array of
        // that size from the views under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 114, sIncludes, sViewsWithIds));
    }

    private ProductDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from a fixed slot and must sit at the position of the matching
        // parameter in the base constructor. Slot 0 is the root layout. A slot paired with the
        // wrong position either throws ClassCastException or silently hands over a different view
        // of the same type. The 0 is the count of observable local fields.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[25], (ImageView) bindings[43], (ImageView) bindings[31], (TextView) bindings[15], (ImageView) bindings[92], (TextView) bindings[9], (TextView) bindings[93], (TextView) bindings[110], (TextView) bindings[82], (CoordinatorLayout) bindings[24], (ConstraintLayout) bindings[65], (ConstraintLayout) bindings[73], (TextView) bindings[96], (TextView) bindings[17], (TextView) bindings[64], (TextView) bindings[66], (TextView) bindings[67], (TextView) bindings[68], (ImageView) bindings[69], (TextView) bindings[14], (FloatingActionButton) bindings[112], (ScaleTextView) bindings[7], (View) bindings[59], (View) bindings[62], (View) bindings[70], (View) bindings[85], (View) bindings[79], (TextView) bindings[13], (ImageView) bindings[37], (ImageView) bindings[77], (ImageView) bindings[50], (ImageView) bindings[58], (ImageView) bindings[52], (android.support.constraint.ConstraintLayout) bindings[0], (TextView) bindings[11], (ConstraintLayout) bindings[63], (ConstraintLayout) bindings[71], (LinearLayout) bindings[99], (LinearLayout) bindings[60], (LinearLayout) bindings[104], (LinearLayout) bindings[28], (ConstraintLayout) bindings[86], (LinearLayout) bindings[32], (LinearLayout) bindings[34], (ConstraintLayout) bindings[80], (ScaleTextView) bindings[8], (TextView) bindings[10], (ImageView) bindings[94], (LinearLayout) bindings[44], (ImageView) bindings[41], (TextView) bindings[87], (ImageView) bindings[88], (LinearLayout) bindings[98], (TextView) bindings[97], (TextView) bindings[47], (TextView) bindings[48], (TextView) bindings[109], (TextView) bindings[107], (TextView) bindings[100], (NestedScrollView) bindings[40], (ImageView) bindings[26], (TextView) bindings[1], (ImageView) bindings[56], (ScaleTextView) bindings[4], (TextView) bindings[101], (ScaleTextView) bindings[2], (RelativeLayout) bindings[55], (RecyclerView) bindings[57], (TextView) bindings[54], (ImageView) bindings[36], (ScaleTextView) bindings[3], (RecyclerView) bindings[102], (RelativeLayout) bindings[108], (RelativeLayout) bindings[49], (RecyclerView) bindings[78], (RecyclerView) bindings[91], (TextView) bindings[90], (TextView) bindings[95], (LinearLayout) bindings[45], (ScaleTextView) bindings[46], (ScaleTextView) bindings[5], (ScaleTextView) bindings[6], (View) bindings[89], (TextView) bindings[81], (TextView) bindings[83], (ImageView) bindings[84], (TextView) bindings[16], (ScaleTextView) bindings[61], (LinearLayout) bindings[20], (Toolbar) bindings[19], (TextView) bindings[18], (FloatingActionButton) bindings[113], (TextView) bindings[111], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[72], (TextView) bindings[74], (TextView) bindings[75], (TextView) bindings[76], (TextView) bindings[30], (TextView) bindings[29], (TextView) bindings[42], (TextView) bindings[53], (TextView) bindings[33], (TextView) bindings[35], (TextView) bindings[105], (TextView) bindings[106], (TextView) bindings[51], (TextView) bindings[103], (TextView) bindings[39], (ImageView) bindings[38], (ViewPager) bindings[27], (TextView) bindings[12]);
        // The nineteen expression-bound views were located through the tags added to them for
        // binding; clearing the tags leaves setTag free for other code.
        this.activityName.setTag(null);
        this.browseNum.setTag(null);
        this.colorAndTechnology.setTag(null);
        this.depth.setTag(null);
        this.factoryInventory.setTag(null);
        this.height.setTag(null);
        this.lightNum.setTag(null);
        this.mboundView0.setTag(null);
        this.noticeBannerContent.setTag(null);
        this.nowPrice.setTag(null);
        this.productName.setTag(null);
        this.retailPrice.setTag(null);
        this.retailPriceSelf.setTag(null);
        this.selfEmployedActivityPrice.setTag(null);
        this.dealerRetailPrice.setTag(null);
        this.rebateText.setTag(null);
        this.style.setTag(null);
        this.texture.setTag(null);
        this.width.setTag(null);
        // Tags the root so the binding can later be found again from its view.
        this.setRootTag(root);
        // Forces a first pass even before a bean is set; with no bean, every text is formatted
        // from null or zero values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so a pending bit 0 is replaced by bit 1. Both bits fall
                // under the 0x3 mask in executeBindings, so either one leads to the same full
                // pass.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each setProductDetail
            // until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 11 is the only variable id this binding accepts, and it is the same id that
        // setProductDetail passes to notifyPropertyChanged; any other id leaves everything
        // unchanged and returns false.
        if (11 == variableId) {
            // The cast throws ClassCastException when a value of another type is passed under this
            // id.
            setProductDetail((ProductDetailBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductDetail(ProductDetailBean productDetail) {
        // The field is written before the dirty bit is set, so a pass started by this request
        // already sees the new bean.
        this.productDetail = productDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners registered on this binding; the text views themselves are
        // only updated by the rebind that follows.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, since the local field count passed to the base
        // class is 0, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a setProductDetail during the pass
        // sets its bit on the cleared value and asks for another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works from one bean even if the field is replaced
        // meanwhile.
        ProductDetailBean productDetail = this.productDetail;
        // Either bit triggers a full recompute; there is only one variable, so no finer dirty
        // tracking exists.
        long changedFlags = dirtyFlags & 0x3L;
        // Outputs default to null. rebateLabel, brandName, productName and salerName are handed to
        // the views unformatted, so a missing bean leaves them null.
        java.lang.String colorAndTechnologyText = null;
        java.lang.String deliveryDateText = null;
        java.lang.String depthText = null;
        java.lang.String factoryInventoryText = null;
        java.lang.String dealerRetailPriceText = null;
        java.lang.String rebateLabel = null;
        java.lang.String preferentialPriceText = null;
        java.lang.String styleText = null;
        java.lang.String heightText = null;
        java.lang.String textureText = null;
        java.lang.String brandName = null;
        java.lang.String retailPriceText = null;
        java.lang.String widthText = null;
        java.lang.String lightNumText = null;
        java.lang.String salerName = null;
        java.lang.String wholePriceText = null;
        java.lang.String applicationRangeText = null;
        java.lang.String productName = null;

        if (changedFlags != 0) {
            // Each level of the bean may be absent; a null bean leaves both productInfo and
            // sellerInfo null instead of throwing.
            ProductDetail productInfo = null;
            ProductDetailBean.SellerInfoBean sellerInfo = null;
            if (productDetail != null) {
                productInfo = productDetail.getProductInfo();
                sellerInfo = productDetail.getSellerInfo();
            }
            java.lang.String bodyColorLabel = null;
            java.lang.String productHeight = null;
            // These are primitive defaults. When productInfo is null, the prices stay 0.0 and the
            // quantity stays 0, so for example factoryInventory is formatted with Integer 0 rather
            // than null.
            double parentProductDealerPurchasePrice = 0.0;
            java.lang.String deliveryDate = null;
            double parentProductMallSalePrice = 0.0;
            java.lang.String productDepth = null;
            java.lang.String productStyle = null;
            java.lang.Object madeLabel = null;
            java.lang.Object applicableRegion = null;
            // Boxed, unlike the two primitive prices, so it stays null when productInfo is null
            // and reaches the retail_price format as null.
            java.lang.Double parentProductPrice = null;
            java.lang.String productWidth = null;
            java.lang.String lightSourceCount = null;
            int productNowQty = 0;
            // All sixteen getters read the same productInfo, and none are called when it is null.
            if (productInfo != null) {
                bodyColorLabel = productInfo.getBodyColorLabel();
                rebateLabel = productInfo.getRebateLabel();
                productHeight = productInfo.getProductHeight();
                parentProductDealerPurchasePrice = productInfo.getParentProductDealerPurchasePrice();
                deliveryDate = productInfo.getDeliveryDate();
                parentProductMallSalePrice = productInfo.getParentProductMallSalePrice();
                productDepth = productInfo.getProductDepth();
                productStyle = productInfo.getProductStyle();
                brandName = productInfo.getBrandName();
                madeLabel = productInfo.getMadeLabel();
                applicableRegion = productInfo.getApplicableRegion();
                parentProductPrice = productInfo.getParentProductPrice();
                productName = productInfo.getProductName();
                productWidth = productInfo.getProductWidth();
                lightSourceCount = productInfo.getLightSourceCount();
                productNowQty = productInfo.getProductNowQty();
            }
            // salerName is only read when the bean, its sellerInfo and that info are all non-null;
            // otherwise nowPrice receives null.
            ProductDetailBean.SellerInfoBean.InfoBean info = null;
            if (sellerInfo != null) {
                info = sellerInfo.getInfo();
            }
            // Each template is loaded from the resources of the view that will show the result,
            // and the raw value is inserted by String.format using the default locale.
            colorAndTechnologyText = java.lang.String.format(this.colorAndTechnology.getResources().getString(R.string.color_and_technology), bodyColorLabel);
            heightText = java.lang.String.format(this.height.getResources().getString(R.string.height), productHeight);
            // The dealer purchase price feeds two labels: dealerRetailPrice through the
            // retail_price template and retailPriceSelf through the whole_price template.
            dealerRetailPriceText = java.lang.String.format(this.dealerRetailPrice.getResources().getString(R.string.retail_price), java.lang.Double.valueOf(parentProductDealerPurchasePrice));
            wholePriceText = java.lang.String.format(this.retailPriceSelf.getResources().getString(R.string.whole_price), java.lang.Double.valueOf(parentProductDealerPurchasePrice));
            deliveryDateText = java.lang.String.format(this.noticeBannerContent.getResources().getString(R.string.date_delivery), deliveryDate);
            preferentialPriceText = java.lang.String.format(this.selfEmployedActivityPrice.getResources().getString(R.string.preferential_price), java.lang.Double.valueOf(parentProductMallSalePrice));
            depthText = java.lang.String.format(this.depth.getResources().getString(R.string.depth), productDepth);
            styleText = java.lang.String.format(this.style.getResources().getString(R.string.style), productStyle);
            textureText = java.lang.String.format(this.texture.getResources().getString(R.string.texture), madeLabel);
            applicationRangeText = java.lang.String.format(this.activityName.getResources().getString(R.string.application_range), applicableRegion);
            // retail_price is used here a second time, now with the nullable parentProductPrice.
            retailPriceText = java.lang.String.format(this.retailPrice.getResources().getString(R.string.retail_price), parentProductPrice);
            widthText = java.lang.String.format(this.width.getResources().getString(R.string.width), productWidth);
            lightNumText = java.lang.String.format(this.lightNum.getResources().getString(R.string.light_num), lightSourceCount);
            // Stock is boxed as Integer; with productNowQty 5, the factory_inventorys template
            // gets Integer 5.
            factoryInventoryText = java.lang.String.format(this.factoryInventory.getResources().getString(R.string.factory_inventorys), java.lang.Integer.valueOf(productNowQty));
            if (info != null) {
                salerName = info.getSalerName();
            }
        }
        // Same condition as the compute block, so the views are written only when the values above
        // were computed.
        if (changedFlags != 0) {
            // The adapter compares the new text with the current one and returns early when they
            // match, so an unchanged value costs no relayout.
            TextViewBindingAdapter.setText(this.activityName, applicationRangeText);
            TextViewBindingAdapter.setText(this.browseNum, brandName);
            TextViewBindingAdapter.setText(this.colorAndTechnology, colorAndTechnologyText);
            TextViewBindingAdapter.setText(this.depth, depthText);
            TextViewBindingAdapter.setText(this.factoryInventory, factoryInventoryText);
            TextViewBindingAdapter.setText(this.height, heightText);
            TextViewBindingAdapter.setText(this.lightNum, lightNumText);
            TextViewBindingAdapter.setText(this.noticeBannerContent, deliveryDateText);
            // nowPrice shows the seller name, and browseNum above shows the brand name.
            TextViewBindingAdapter.setText(this.nowPrice, salerName);
            TextViewBindingAdapter.setText(this.productName, productName);
            TextViewBindingAdapter.setText(this.retailPrice, retailPriceText);
            TextViewBindingAdapter.setText(this.retailPriceSelf, wholePriceText);
            TextViewBindingAdapter.setText(this.selfEmployedActivityPrice, preferentialPriceText);
            TextViewBindingAdapter.setText(this.dealerRetailPrice, dealerRetailPriceText);
            TextViewBindingAdapter.setText(this.rebateText, rebateLabel);
            TextViewBindingAdapter.setText(this.style, styleText);
            TextViewBindingAdapter.setText(this.texture, textureText);
            TextViewBindingAdapter.setText(this.width, widthText);
        }
    }
}
