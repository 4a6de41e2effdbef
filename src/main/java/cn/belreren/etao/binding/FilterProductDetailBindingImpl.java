/*
 * Fills a filter product detail row from a FilterProduct: the product number goes in as is, while
 * dealer price, retail price and the width/height/depth line are built with String.format from
 * string resources. setProduct stores the product, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the object's lock and,
 * when either is set, reads the product and writes all four text views. The product is not
 * observed, so edits to it show only after setProduct or invalidateAll.
 */
package cn.belreren.etao.binding;

import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class FilterProductDetailBindingImpl extends FilterProductDetailBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 5 to 23; slots 0 to 4 are not listed and are filled by mapBindings from the
     * layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_filter_product_img, 5);
        sViewsWithIds.put(R.id.tv_product_status, 6);
        sViewsWithIds.put(R.id.activity_icon, 7);
        sViewsWithIds.put(R.id.ll_product_discount, 8);
        sViewsWithIds.put(R.id.tv_product_discount, 9);
        sViewsWithIds.put(R.id.ll_product_discount2, 10);
        sViewsWithIds.put(R.id.tv_product_discount2, 11);
        sViewsWithIds.put(R.id.tv_filter_product_style, 12);
        sViewsWithIds.put(R.id.recommend_activity_price, 13);
        sViewsWithIds.put(R.id.rebate, 14);
        sViewsWithIds.put(R.id.tv_coupon_new, 15);
        sViewsWithIds.put(R.id.tv_coupon_one, 16);
        sViewsWithIds.put(R.id.tv_coupon_brand, 17);
        sViewsWithIds.put(R.id.iv_filter_product_type, 18);
        sViewsWithIds.put(R.id.iv_bdb_icon, 19);
        sViewsWithIds.put(R.id.iv_video, 20);
        sViewsWithIds.put(R.id.iv_vip, 21);
        sViewsWithIds.put(R.id.iv_brand_add_to_purchase, 22);
        sViewsWithIds.put(R.id.gl_img_to_params, 23);
    }

    public FilterProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots, covering indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds ));
    }
    private FilterProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must line up with the matching base constructor parameter; a cast checks only
        // the view type, so two swapped TextView slots would go unnoticed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.support.constraint.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.rootview.setTag(null);
        this.tvFilterProductNum.setTag(null);
        this.tvFilterProductPrice.setTag(null);
        this.tvFilterProductRetailPrice.setTag(null);
        this.tvFilterProductWhd.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass formats and writes all four texts even before
        // setProduct.
        invalidateAll();
    }

    @Override
    public void setProduct(cn.belreren.etao.bean.product.FilterProduct product) {
        // Not passed to updateRegistration, so this product's change events never reach
        // onFieldChange.
        this.mProduct = product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the id setVariable accepts for the product.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // A value that is not a FilterProduct throws ClassCastException; other ids return
            // false and leave mProduct unchanged.
            if (11 == variableId) {
                setProduct((cn.belreren.etao.bean.product.FilterProduct) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String productDealerPrice = null;
        java.lang.String productProductHeight = null;
        java.lang.String productProductPrice = null;
        java.lang.String productMallSalePrice = null;
        java.lang.String productProductWidth = null;
        java.lang.String productProductDepth = null;
        java.lang.String productProductNum = null;
        java.lang.String dealerPriceString = null;
        java.lang.String retailPriceString = null;
        java.lang.String productParamsString = null;
        synchronized(this) {
            // Taking and clearing under the lock keeps a bit set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.belreren.etao.bean.product.FilterProduct product = mProduct;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null product every read stays null, and the three format calls below
                // still run with those null arguments.
                if (product != null) {
                    // read product.productHeight
                    productProductHeight = product.getProductHeight();
                    // read product.productPrice
                    productProductPrice = product.getProductPrice();
                    // read product.dealerPrice
                    productDealerPrice = product.getDealerPrice();
                    // read product.mallSalePrice
                    productMallSalePrice = product.getMallSalePrice();
                    // read product.productWidth
                    productProductWidth = product.getProductWidth();
                    // read product.productDepth
                    productProductDepth = product.getProductDepth();
                    // read product.productNum
                    productProductNum = product.getProductNum();
                }

                // Each template comes from the resources of the view that shows the result; the
                // dealer price fills a single argument.
                dealerPriceString = java.lang.String.format(tvFilterProductPrice.getResources().getString(R.string.whole_price_s), productDealerPrice);
                // The retail template gets two arguments in this order: productPrice, then
                // mallSalePrice.
                retailPriceString = java.lang.String.format(tvFilterProductRetailPrice.getResources().getString(R.string.product_filter_retail_price), productProductPrice, productMallSalePrice);
                // Arguments go in as width, height, depth; for width "60", height "80" and depth
                // "45" the call is format(template, "60", "80", "45").
                productParamsString = java.lang.String.format(tvFilterProductWhd.getResources().getString(R.string.product_params), productProductWidth, productProductHeight, productProductDepth);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The product number is set directly, with no template.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterProductNum, productProductNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterProductPrice, dealerPriceString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterProductRetailPrice, retailPriceString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterProductWhd, productParamsString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits; 0x2 alone already makes executeBindings rewrite all four texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
