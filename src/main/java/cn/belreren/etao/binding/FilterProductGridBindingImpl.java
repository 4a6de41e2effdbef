/*
 * Binds one FilterProduct to a grid cell layout. `setProduct` stores the product, sets dirty bit
 * 0x1 and schedules a rebind, while `invalidateAll` sets bit 0x2. `executeBindings` later takes
 * the mask under the lock and, when either bit is set, reads the product's fields and formats the
 * wholesale price, the retail and mall sale price pair, the size params and the brand line from
 * string resources. It then writes them into the views and loads the image. No observable fields
 * are watched, so these two methods are what start a rebind.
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

public class FilterProductGridBindingImpl extends FilterProductGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map for views found by id; slots 7 to 20 follow slots 0 to 6, which hold the
     * seven tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_product_status, 7);
        sViewsWithIds.put(R.id.activity_icon, 8);
        sViewsWithIds.put(R.id.ll_product_discount, 9);
        sViewsWithIds.put(R.id.tv_product_discount, 10);
        sViewsWithIds.put(R.id.ll_product_discount2, 11);
        sViewsWithIds.put(R.id.tv_product_discount2, 12);
        sViewsWithIds.put(R.id.filter_line, 13);
        sViewsWithIds.put(R.id.recommend_activity_price, 14);
        sViewsWithIds.put(R.id.iv_filter_product_type, 15);
        sViewsWithIds.put(R.id.iv_bdb_icon, 16);
        sViewsWithIds.put(R.id.iv_video, 17);
        sViewsWithIds.put(R.id.iv_vip, 18);
        sViewsWithIds.put(R.id.iv_add_to_purchase, 19);
        sViewsWithIds.put(R.id.gl_img_to_params, 20);
    }

    /**
     * All bits are set at creation so a rebind is pending at once; the constructor's
     * `invalidateAll` replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout containerLayout;

    public FilterProductGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the highest index in use (20) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21,
            sIncludes, sViewsWithIds));
    }

    private FilterProductGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (Guideline) bindings[13]
            , (Guideline) bindings[20]
            , (ImageView) bindings[19]
            , (ImageView) bindings[16]
            , (ImageView) bindings[1]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
        );
        this.ivFilterProductImg.setTag(null);
        // Slot 0 is the layout root; its tag is cleared like those of the other bound views once
        // `mapBindings` has read it.
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.productNumText.setTag(null);
        this.price.setTag(null);
        this.priceText.setTag(null);
        this.brandText.setTag(null);
        this.paramsText.setTag(null);
        // Registers this binding on the root view before invalidating, so the first scheduled pass
        // finds every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setProduct(FilterProduct Product) {
        // The new product replaces the old one without comparison, so setting the same product
        // again still forces a full rebind.
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the variable id of the bound product
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 11 is recognised; a value of another type under that id fails the cast with
        // ClassCastException.
        if (11 == variableId) {
            setProduct((FilterProduct) variable);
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
        String imgPathProduct1 = null;
        String dealerPricejavaLangStringWholePrice = null;
        String productJavaLangStringProductDepth = null;
        String productPricejavaLangStringRetailPrice = null;
        String brandNameProduct1 = null;
        String productJavaLangStringProductWidth = null;
        String productJavaLangStringProductHeight = null;
        FilterProduct product = this.product;
        String productNumProduct1 = null;
        String productStyleProduct1 = null;
        String productTypeProduct1 = null;
        String productJavaLangStringVipPrice = null;

        // Snapshot and reset happen under the lock, so a setter arriving mid-pass raises a new bit
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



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


                dealerPricejavaLangStringWholePrice = String.format(this.price.getResources().getString(R.string.filter_whole_price), dealerPricejavaLangStringWholePrice);
                // The retail template receives two arguments, the product price and the mall sale
                // price, so both end up in the one price text.
                productPricejavaLangStringRetailPrice = String.format(priceText.getResources().getString(R.string.product_filter_retail_price), productPricejavaLangStringRetailPrice, productJavaLangStringVipPrice);
                // Width, height and depth are formatted here before the width local is reused for
                // the brand line below; swapping these two lines would put the brand text into the
                // params line.
                productJavaLangStringProductDepth = String.format(this.paramsText.getResources().getString(R.string.product_params), productJavaLangStringProductWidth, productJavaLangStringProductHeight, productJavaLangStringProductDepth);
                productJavaLangStringProductWidth = String.format(brandText.getResources().getString(R.string.product_filter_brand), brandNameProduct1, productStyleProduct1, productTypeProduct1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Image loading is handed to `ImageViewUtils` with the raw path, which is null when no
            // product has been set.
            ImageViewUtils.loadImage(this.ivFilterProductImg, imgPathProduct1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNumText, productNumProduct1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, dealerPricejavaLangStringWholePrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, productPricejavaLangStringRetailPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandText, productJavaLangStringProductWidth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paramsText, productJavaLangStringProductDepth);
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
