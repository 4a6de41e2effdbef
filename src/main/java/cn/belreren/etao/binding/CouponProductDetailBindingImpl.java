/*
 * Fills a coupon product row, a CouponProductBinding, from a CouponProduct; of all its views only
 * productSpecText is written, from product.productSpec. setProduct stores the product, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears those
 * bits under the object's lock and rewrites the text when either is set. The product is not
 * registered for change events and onFieldChange returns false, so a changed spec shows only after
 * another setProduct or invalidateAll.
 */
package cn.belreren.etao.binding;

import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class CouponProductDetailBindingImpl extends CouponProductBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 2 to 23; slots 0 and 1 are not listed and are filled by mapBindings from the
     * layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_filter_product_img, 2);
        sViewsWithIds.put(R.id.tv_product_status, 3);
        sViewsWithIds.put(R.id.activity_icon, 4);
        sViewsWithIds.put(R.id.ll_product_discount, 5);
        sViewsWithIds.put(R.id.tv_product_discount, 6);
        sViewsWithIds.put(R.id.ll_product_discount2, 7);
        sViewsWithIds.put(R.id.tv_product_discount2, 8);
        sViewsWithIds.put(R.id.tv_filter_product_style, 9);
        sViewsWithIds.put(R.id.tv_filter_product_num, 10);
        sViewsWithIds.put(R.id.tv_filter_product_retail_price, 11);
        sViewsWithIds.put(R.id.tv_filter_product_price, 12);
        sViewsWithIds.put(R.id.recommend_activity_price, 13);
        sViewsWithIds.put(R.id.rebate, 14);
        sViewsWithIds.put(R.id.tv_coupon_new, 15);
        sViewsWithIds.put(R.id.tv_coupon_one, 16);
        sViewsWithIds.put(R.id.tv_coupon_brand, 17);
        sViewsWithIds.put(R.id.iv_filter_product_type, 18);
        sViewsWithIds.put(R.id.iv_bdb_icon, 19);
        sViewsWithIds.put(R.id.iv_video, 20);
        sViewsWithIds.put(R.id.iv_vip, 21);
        sViewsWithIds.put(R.id.iv_brand_add_to_purchase_2, 22);
        sViewsWithIds.put(R.id.gl_img_to_params, 23);
    }

    public CouponProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots, covering indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds ));
    }
    private CouponProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; each slot must line up with the matching base constructor parameter,
        // since a cast checks only the view type, not which view it is.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.constraint.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.clView.setTag(null);
        this.productSpecText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass writes the spec text even before setProduct.
        invalidateAll();
    }

    @Override
    public void setProduct(cn.belreren.etao.bean.product.CouponProduct product) {
        // Stored without updateRegistration, so the product's own change events never reach
        // onFieldChange.
        this.mProduct = product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the id that setVariable accepts for the product.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // A value that is not a CouponProduct throws ClassCastException; other ids return
            // false and leave mProduct unchanged.
            if (11 == variableId) {
                setProduct((cn.belreren.etao.bean.product.CouponProduct) variable);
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
        java.lang.String productProductSpec = null;
        synchronized(this) {
            // Taking and clearing in one locked step keeps a bit set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.belreren.etao.bean.product.CouponProduct product = mProduct;
        // Example: right after construction the flags are 0x2 and mProduct is null, so
        // productProductSpec stays null and that null goes to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (product != null) {
                    // read product.productSpec
                    productProductSpec = product.getProductSpec();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productSpecText, productProductSpec);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits; 0x2 alone already makes executeBindings rewrite the one bound
            // view.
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
