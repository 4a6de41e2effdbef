/*
 * Binds a ProductDetailBean into the product detail views. The public constructor has mapBindings
 * gather 82 views into an array indexed by slot, and the private constructor casts each slot into
 * the matching superclass field. setProductDetail and invalidateAll each raise a bit in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those flags under the
 * lock, reads product and seller info with null guards, formats prices, delivery date and stock
 * through string resources, and writes ten text views. Bit 0x1 marks a new bean and bit 0x2 a full
 * invalidation; either one leads to the same full refresh.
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
 * Tracks no observable fields, so only the setter, setVariable and invalidateAll can cause a
 * refresh.
 */
public class ProductDetailBindingImpl extends ProductDetailBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers slots 11 to 81 only. Slots 0 to 10 hold the root and the ten views that receive bound
     * text, and the constructor clears their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    // maps view ids to their slot in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the private constructor casts for that view.
        // For example, R.id.tb_product_detail goes to slot 11, is cast to Toolbar and ends up in
        // tbProductDetail.
        sViewsWithIds.put(R.id.tb_product_detail, 11);
        sViewsWithIds.put(R.id.tablayout, 12);
        sViewsWithIds.put(R.id.tv_buy_product_detail, 13);
        sViewsWithIds.put(R.id.tv_buy_product_detail_info, 14);
        sViewsWithIds.put(R.id.tv_buy_product_recommend, 15);
        sViewsWithIds.put(R.id.cl_container, 16);
        sViewsWithIds.put(R.id.abl_product_detail, 17);
        sViewsWithIds.put(R.id.image_line, 18);
        sViewsWithIds.put(R.id.image_line1, 19);
        sViewsWithIds.put(R.id.product_image, 20);
        sViewsWithIds.put(R.id.activity_icon, 21);
        sViewsWithIds.put(R.id.ll_product_discount, 22);
        sViewsWithIds.put(R.id.tv_product_discount, 23);
        sViewsWithIds.put(R.id.ll_product_discount2, 24);
        sViewsWithIds.put(R.id.tv_product_discount2, 25);
        sViewsWithIds.put(R.id.product_type, 26);
        sViewsWithIds.put(R.id.vip_type, 27);
        sViewsWithIds.put(R.id.vip_explain, 28);
        sViewsWithIds.put(R.id.product_detail_param, 29);
        sViewsWithIds.put(R.id.activity_banner, 30);
        sViewsWithIds.put(R.id.non_self_employed, 31);
        sViewsWithIds.put(R.id.self_employed, 32);
        sViewsWithIds.put(R.id.self_employed_activity_price, 33);
        sViewsWithIds.put(R.id.product_activity_price, 34);
        sViewsWithIds.put(R.id.factory_line1, 35);
        sViewsWithIds.put(R.id.ll_spec, 36);
        sViewsWithIds.put(R.id.spec0, 37);
        sViewsWithIds.put(R.id.spec_iv, 38);
        sViewsWithIds.put(R.id.factory_line4, 39);
        sViewsWithIds.put(R.id.factory_line7, 40);
        sViewsWithIds.put(R.id.ll_param, 41);
        sViewsWithIds.put(R.id.param0, 42);
        sViewsWithIds.put(R.id.param_iv, 43);
        sViewsWithIds.put(R.id.factory_line6, 44);
        sViewsWithIds.put(R.id.factory_line8, 45);
        sViewsWithIds.put(R.id.ll_coupon, 46);
        sViewsWithIds.put(R.id.coupon0, 47);
        sViewsWithIds.put(R.id.cl_coupons, 48);
        sViewsWithIds.put(R.id.coupon1, 49);
        sViewsWithIds.put(R.id.coupon2, 50);
        sViewsWithIds.put(R.id.coupon3, 51);
        sViewsWithIds.put(R.id.coupon_iv, 52);
        sViewsWithIds.put(R.id.factory_line3, 53);
        sViewsWithIds.put(R.id.factory_line5, 54);
        sViewsWithIds.put(R.id.factory_line2, 55);
        sViewsWithIds.put(R.id.ll_factory_container, 56);
        sViewsWithIds.put(R.id.superior_inventory, 57);
        sViewsWithIds.put(R.id.simpale_packge_line, 58);
        sViewsWithIds.put(R.id.sample_package_title, 59);
        sViewsWithIds.put(R.id.sample_package_recyclerview, 60);
        sViewsWithIds.put(R.id.brand_logo, 61);
        sViewsWithIds.put(R.id.browse_brand, 62);
        sViewsWithIds.put(R.id.my_superior_photo, 63);
        sViewsWithIds.put(R.id.see_brand, 64);
        sViewsWithIds.put(R.id.collect_brand, 65);
        sViewsWithIds.put(R.id.ll_description_container, 66);
        sViewsWithIds.put(R.id.product_description, 67);
        sViewsWithIds.put(R.id.product_recommend, 68);
        sViewsWithIds.put(R.id.recyclerview, 69);
        sViewsWithIds.put(R.id.line0, 70);
        sViewsWithIds.put(R.id.tv_wram_tips, 71);
        sViewsWithIds.put(R.id.ll_menu_container, 72);
        sViewsWithIds.put(R.id.tv_product_service, 73);
        sViewsWithIds.put(R.id.tv_shops, 74);
        sViewsWithIds.put(R.id.product_collect, 75);
        sViewsWithIds.put(R.id.rl_product_cart, 76);
        sViewsWithIds.put(R.id.product_cart, 77);
        sViewsWithIds.put(R.id.carts_sum, 78);
        sViewsWithIds.put(R.id.tv_add_purchasing_car, 79);
        sViewsWithIds.put(R.id.fab_show_window, 80);
        sViewsWithIds.put(R.id.top, 81);
    }

    /**
     * A bit set of pending changes, guarded by synchronized(this). It holds 0x1 after
     * setProductDetail and 0x2 after invalidateAll; executeBindings reads it and resets it to 0 in
     * one locked step.
     */
    private long mDirtyFlags;

    /**
     * 82 is the number of slots, one more than the highest index in sViewsWithIds (81, the top
     * button), so every mapped view fits in the array.
     */
    public ProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must agree with both the slot's view and the parameter position. A mismatched type
     * fails here with ClassCastException, but a wrong index of the same type wires the wrong view
     * with no error.
     */
    private ProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing inside the bean is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[17]
                , (ImageView) bindings[30]
                , (ImageView) bindings[21]
                , (ImageView) bindings[61]
                , (TextView) bindings[9]
                , (TextView) bindings[62]
                , (TextView) bindings[78]
                , (CoordinatorLayout) bindings[16]
                , (ConstraintLayout) bindings[48]
                , (TextView) bindings[65]
                , (TextView) bindings[47]
                , (TextView) bindings[49]
                , (TextView) bindings[50]
                , (TextView) bindings[51]
                , (ImageView) bindings[52]
                , (FloatingActionButton) bindings[80]
                , (ScaleTextView) bindings[7]
                , (View) bindings[35]
                , (View) bindings[55]
                , (View) bindings[53]
                , (View) bindings[39]
                , (View) bindings[54]
                , (View) bindings[44]
                , (View) bindings[40]
                , (View) bindings[45]
                , (Guideline) bindings[18]
                , (Guideline) bindings[19]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[70]
                , (ConstraintLayout) bindings[46]
                , (LinearLayout) bindings[66]
                , (LinearLayout) bindings[56]
                , (LinearLayout) bindings[72]
                , (ConstraintLayout) bindings[41]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[24]
                , (ConstraintLayout) bindings[36]
                , (ScaleTextView) bindings[8]
                , (TextView) bindings[10]
                , (ImageView) bindings[63]
                , (LinearLayout) bindings[31]
                , (TextView) bindings[42]
                , (ImageView) bindings[43]
                , (TextView) bindings[34]
                , (TextView) bindings[77]
                , (TextView) bindings[75]
                , (TextView) bindings[67]
                , (NestedScrollView) bindings[29]
                , (ImageView) bindings[20]
                , (TextView) bindings[1]
                , (ScaleTextView) bindings[3]
                , (TextView) bindings[68]
                , (ScaleTextView) bindings[4]
                , (ImageView) bindings[26]
                , (ScaleTextView) bindings[2]
                , (RecyclerView) bindings[69]
                , (RelativeLayout) bindings[76]
                , (RecyclerView) bindings[60]
                , (TextView) bindings[59]
                , (TextView) bindings[64]
                , (LinearLayout) bindings[32]
                , (ScaleTextView) bindings[33]
                , (ScaleTextView) bindings[5]
                , (ScaleTextView) bindings[6]
                , (View) bindings[58]
                , (TextView) bindings[37]
                , (ImageView) bindings[38]
                , (ScaleTextView) bindings[57]
                , (LinearLayout) bindings[12]
                , (Toolbar) bindings[11]
                , (FloatingActionButton) bindings[81]
                , (TextView) bindings[79]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[23]
                , (TextView) bindings[25]
                , (TextView) bindings[73]
                , (TextView) bindings[74]
                , (TextView) bindings[71]
                , (TextView) bindings[28]
                , (ImageView) bindings[27]
        );
        this.mDirtyFlags = -1L;

        // These eleven views fill slots 0 to 10, outside sViewsWithIds. Their tags are reset to
        // null once they are stored in fields.
        this.brandName.setTag(null);
        this.factoryInventory.setTag(null);
        this.rootLayout.setTag(null);
        this.deliveryDate.setTag(null);
        this.salerName.setTag(null);
        this.productName.setTag(null);
        this.retailPrice.setTag(null);
        this.wholePrice.setTag(null);
        this.preferentialPrice.setTag(null);
        this.purchasePrice.setTag(null);
        this.rebateLabel.setTag(null);
        // Runs after rootLayout.setTag(null). rootLayout is slot 0, the root, so clearing its tag
        // after this call would erase the link setRootTag stores on the root view.
        setRootTag(root);
        // invalidateAll() then overwrites the flags with 0x2 and schedules a rebind. The -1 above only lasts
        // until that call.
        invalidateAll();
    }

    /**
     * Stores the bean before raising bit 0x1, so the rebind that the bit triggers reads the new
     * value. Null is accepted: executeBindings then writes null to the plain texts and formats
     * zeros into the price and stock texts.
     */
    public void setProductDetail(ProductDetailBean productDetail) {
        this.mProductDetail = productDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id 11 that setVariable accepts, and notifies listeners before the
        // rebind is requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears mDirtyFlags under the lock before any reading. A setProductDetail
        // arriving during the pass sets a fresh bit and requests another pass rather than being
        // lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every read below uses the same bean even if the field is
        // replaced mid-pass.
        ProductDetailBean productDetail = mProductDetail;

        // These defaults stand when the bean or its productInfo is null: primitives stay 0 and
        // references stay null. For example, a null bean yields stock 0 and price 0.0 in the
        // formatted texts, and null brand, product and seller names.
        double productDetailProductInfoSkuPurchasePrice = 0;
        double productDetailProductInfoParentProductDealerPurchasePrice = 0;
        String deliveryDateRequiresDate = null;
        double productDetailProductInfoParentProductMallSalePrice = 0;
        // A boxed Double, unlike the other prices. It stays null rather than 0 when productInfo is
        // null and is handed to String.format as is, while the primitive prices are boxed with
        // Double.valueOf.
        Double productDetailProductInfoParentProductPrice = null;
        String productDetailSellerInfoInfoSalerName = null;
        ProductDetail productDetailProductInfo = null;
        String productDetailProductInfoBrandName = null;
        String productDetailProductInfoProductName = null;
        ProductDetailBean.SellerInfoBean productDetailSellerInfo = null;
        ProductDetailBean.SellerInfoBean.InfoBean productDetailSellerInfoInfo = null;
        int productDetailProductInfoProductNowQty = 0;
        String productDetailProductInfoRebateLabel = null;
        String purchasePriceText = null;
        String wholePriceText = null;
        String deliveryDateText = null;
        String preferentialPriceText = null;
        String retailPriceText = null;
        String factoryInventoryText = null;

        // 0x3 covers both bits, so a new bean (0x1) and invalidateAll (0x2) take the same path.
        // Every bound view is recomputed; there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {


            // Both product and seller info come from the same bean. A null bean leaves both null,
            // which in turn skips every nested read below.
            if (productDetail != null) {
                // read productDetail.productInfo
                productDetailProductInfo = productDetail.getProductInfo();
                // read productDetail.sellerInfo
                productDetailSellerInfo = productDetail.getSellerInfo();
            }


            // Every product value is read in this one guarded block, so a bean without productInfo
            // leaves all nine values at their defaults, not a mix.
            if (productDetailProductInfo != null) {
                // read productDetail.productInfo.rebateLabel
                productDetailProductInfoRebateLabel = productDetailProductInfo.getRebateLabel();
                // read productDetail.productInfo.skuPurchasePrice
                productDetailProductInfoSkuPurchasePrice = productDetailProductInfo.getSkuPurchasePrice();
                // read productDetail.productInfo.parentProductDealerPurchasePrice
                productDetailProductInfoParentProductDealerPurchasePrice = productDetailProductInfo.getParentProductDealerPurchasePrice();
                // read productDetail.productInfo.deliveryDate
                deliveryDateRequiresDate = productDetailProductInfo.getDeliveryDate();
                // read productDetail.productInfo.parentProductMallSalePrice
                productDetailProductInfoParentProductMallSalePrice = productDetailProductInfo.getParentProductMallSalePrice();
                // read productDetail.productInfo.brandName
                productDetailProductInfoBrandName = productDetailProductInfo.getBrandName();
                // read productDetail.productInfo.parentProductPrice
                productDetailProductInfoParentProductPrice = productDetailProductInfo.getParentProductPrice();
                // read productDetail.productInfo.productName
                productDetailProductInfoProductName = productDetailProductInfo.getProductName();
                // read productDetail.productInfo.productNowQty
                productDetailProductInfoProductNowQty = productDetailProductInfo.getProductNowQty();
            }


            // The nested info object is read only when sellerInfo exists. salerName needs both
            // levels to be present.
            if (productDetailSellerInfo != null) {
                // read productDetail.sellerInfo.info
                productDetailSellerInfoInfo = productDetailSellerInfo.getInfo();
            }

            // format the prices, delivery date and stock with their string resources
            purchasePriceText = String.format(this.purchasePrice.getResources().getString(R.string.retail_price),
                    Double.valueOf(productDetailProductInfoSkuPurchasePrice));
            // Each pattern is looked up through the target view's own Resources at bind time, so
            // the text follows the view's current configuration.
            wholePriceText = String.format(this.wholePrice.getResources().getString(R.string.whole_price),
                    Double.valueOf(productDetailProductInfoParentProductDealerPurchasePrice));
            deliveryDateText = String.format(this.deliveryDate.getResources().getString(R.string.date_delivery),
                    deliveryDateRequiresDate);
            preferentialPriceText = String.format(this.preferentialPrice.getResources().getString(R.string.preferential_price),
                    Double.valueOf(productDetailProductInfoParentProductMallSalePrice));
            retailPriceText = String.format(this.retailPrice.getResources().getString(R.string.retail_price),
                    productDetailProductInfoParentProductPrice);
            // Integer.valueOf boxes the stock count for the varargs call. With productInfo null
            // the count is 0, so the text still shows a number.
            factoryInventoryText = String.format(this.factoryInventory.getResources().getString(R.string.factory_inventorys),
                    Integer.valueOf(productDetailProductInfoProductNowQty));


            // Runs after the formatting because only salerName depends on seller info; a missing
            // seller or info object leaves it null.
            if (productDetailSellerInfoInfo != null) {
                // read productDetail.sellerInfo.info.salerName
                productDetailSellerInfoInfoSalerName = productDetailSellerInfoInfo.getSalerName();
            }
        }
        // Same mask as above, so the ten setText calls run exactly when the values were just
        // computed. Views not listed here are never touched by this method.
        if ((dirtyFlags & 0x3L) != 0) {

            // All ten views are written on every pass, including null for the unformatted strings
            // when the bean or its parts are missing, so stale text from an earlier bean is
            // replaced.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, productDetailProductInfoBrandName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.factoryInventory, factoryInventoryText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryDate, deliveryDateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.salerName, productDetailSellerInfoInfoSalerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productDetailProductInfoProductName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retailPrice, retailPriceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.wholePrice, wholePriceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.preferentialPrice, preferentialPriceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.purchasePrice, purchasePriceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rebateLabel, productDetailProductInfoRebateLabel);
        }
    }

    /**
     * Assigns 0x2 rather than adding it, which drops a pending 0x1. Output is unaffected because
     * both bits take the same full refresh path.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind() schedules the rebind, not run it right away, so several calls in a row end in one
        // refresh.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setProductDetail((ProductDetailBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
