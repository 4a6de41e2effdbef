/*
 * Binds one FilterProduct to a product card layout. The constructor finds the views, `setItem`
 * stores the product and marks it dirty, and `executeBindings` later reads the product's fields,
 * formats them through string resources and writes them into the text and image views. The dirty
 * bits in `mDirtyFlags` are the state shared between these calls: 0x1 means a new product was set
 * and 0x2 means everything was invalidated, and either bit triggers a full rebind. Every read and
 * write of the mask happens under the instance lock, so a setter and a pending pass never see a
 * half-updated mask.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.FilterProduct;
import cn.belreren.etao.utils.ImageViewUtils;

public class FilterProductDetailBindingImpl2 extends FilterProductDetailBinding2 {

    /**
     * No included layouts, so `mapBindings` receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots for views found by id; slots 8 to 21 come after slots
     * 0 to 7, which are filled from the view tags that the constructor later clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gline1, 8);
        sViewsWithIds.put(R.id.gline2, 9);
        sViewsWithIds.put(R.id.tv_product_status, 10);
        sViewsWithIds.put(R.id.activity_icon, 11);
        sViewsWithIds.put(R.id.ll_product_discount, 12);
        sViewsWithIds.put(R.id.tv_product_discount, 13);
        sViewsWithIds.put(R.id.ll_product_discount2, 14);
        sViewsWithIds.put(R.id.tv_product_discount2, 15);
        sViewsWithIds.put(R.id.iv_filter_product_type_icon, 16);
        sViewsWithIds.put(R.id.iv_bdb_icon, 17);
        sViewsWithIds.put(R.id.iv_video, 18);
        sViewsWithIds.put(R.id.iv_vip, 19);
        sViewsWithIds.put(R.id.recommend_activity_price, 20);
        sViewsWithIds.put(R.id.iv_add_to_purchase_grid, 21);
    }

    /**
     * Starts with every bit set, so a rebind counts as pending from the moment the object exists;
     * the constructor's `invalidateAll` then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * `mapBindings` walks the view tree under root and fills an array of 22 slots, which is the
     * highest slot in use (21) plus one.
     */
    public FilterProductDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22,
            sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and passes them in the base constructor's parameter order,
     * so these slot numbers must stay in step with `sViewsWithIds` and the layout's tags.
     */
    private FilterProductDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (ImageView) bindings[21]
            , (ImageView) bindings[17]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (ImageView) bindings[16]
            , (TextView) bindings[4]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
        );
        // Clears the tags that `mapBindings` used to find the eight bound views, leaving those
        // views' tags free once mapping is done.
        this.clGridMain.setTag(null);
        this.brandText.setTag(null);
        this.productImage.setTag(null);
        this.productNumText.setTag(null);
        this.ivFilterProductPrice.setTag(null);
        this.retailPriceText.setTag(null);
        this.paramsText.setTag(null);
        this.vipPriceText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Comes last so every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void setItem(cn.belreren.etao.bean.product.FilterProduct Product) {
        // The product is assigned before the dirty bit is raised, so the next pass reads the new
        // value; null is stored as is and makes the pass skip every getter.
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the variable id of the bound product
        notifyPropertyChanged(11);
        // Schedules `executeBindings` instead of running it now, so several `setItem` calls before
        // the next pass lead to one rebind.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setItem((cn.belreren.etao.bean.product.FilterProduct) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String productPricejavaLangStringRetailPrice = null;
        String productJavaLangStringProductDepth = null;
        String dealerPricejavaLangStringWholePrice = null;
        String imgPathProduct1 = null;
        String brandNameProduct1 = null;
        String productJavaLangStringProductWidth = null;
        String productJavaLangStringProductHeight = null;
        cn.belreren.etao.bean.product.FilterProduct product = this.product;
        String productNumProduct1 = null;
        String productJavaLangStringVipPrice = null;
        String productStyleProduct1 = null;
        String productTypeProduct1 = null;

        // Copies and resets the mask in one locked step, so a `setItem` arriving while views are
        // being filled raises a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product every local keeps its null value, and those nulls are what
                // reach the format calls below.
                if (product != null) {
                    // read product.productNum
                    productNumProduct1 = product.getProductNum();
                    // read product.productType
                    productTypeProduct1 = product.getProductType();
                    // read product.productStyle
                    productStyleProduct1 = product.getProductStyle();
                    // read product.brandName
                    brandNameProduct1 = product.getBrandName();
                    // read product.productPrice
                    productPricejavaLangStringRetailPrice = product.getProductPrice();
                    // read product.productWidth
                    productJavaLangStringProductWidth = product.getProductWidth();
                    // read product.productHeight
                    productJavaLangStringProductHeight = product.getProductHeight();
                    // read product.productDepth
                    productJavaLangStringProductDepth = product.getProductDepth();
                    // read product.dealerPrice
                    dealerPricejavaLangStringWholePrice = product.getDealerPrice();
                    // read product.mallSalePrice
                    productJavaLangStringVipPrice = product.getMallSalePrice();
                    // read product.imgPath
                    imgPathProduct1 = product.getImgPath();
                }


                // Each line fills a localized template from string resources with the values just
                // read, and the result replaces the raw value in the same local.
                productPricejavaLangStringRetailPrice = String.format(retailPriceText.getResources().getString(R.string.product_filter_retail_price_str), productPricejavaLangStringRetailPrice);
                dealerPricejavaLangStringWholePrice = ivFilterProductPrice.getResources().getString(R.string.filter_whole_price, dealerPricejavaLangStringWholePrice);
                productJavaLangStringVipPrice = String.format(vipPriceText.getResources().getString(R.string.product_filter_vip_price), productJavaLangStringVipPrice);
                // The params line consumes width, height and depth before the next line reuses the
                // width local for the brand line, so these two lines must keep this order.
                productJavaLangStringProductDepth = String.format(paramsText.getResources().getString(R.string.product_params), productJavaLangStringProductWidth, productJavaLangStringProductHeight, productJavaLangStringProductDepth);
                productJavaLangStringProductWidth = String.format(brandText.getResources().getString(R.string.product_filter_brand), brandNameProduct1, productStyleProduct1, productTypeProduct1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text goes through the TextView adapter, the product number unformatted; the image
            // path is handed to `ImageViewUtils` to load into the product image.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandText, productJavaLangStringProductWidth);
            ImageViewUtils.loadImage(this.productImage, imgPathProduct1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNumText, productNumProduct1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ivFilterProductPrice, dealerPricejavaLangStringWholePrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retailPriceText, productPricejavaLangStringRetailPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paramsText, productJavaLangStringProductDepth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vipPriceText, productJavaLangStringVipPrice);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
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
}
