/*
 * Binds a purchase product row to a PurchaseBean. It watches the bean and the product info the
 * bean returns, and on rebind fills the product image, the retail and whole prices, the product
 * number and the remark. setBean and the two change handlers set bits in mDirtyFlags;
 * executeBindings takes those bits under lock and recomputes only the values whose mask they hit.
 * The bits are: 0x1 bean replaced or its field 0 changed, 0x2 product info field 0, 0x4 bean field
 * 19, 0x8 bean field 16, 0x10 full invalidate.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.purchase.EtaoProduct;
import cn.belreren.etao.bean.purchase.PurchaseBean;
import cn.belreren.etao.utils.ImageViewUtils;
import cn.belreren.etao.view.ScaleTextView;

public class PurchaseProductBinding extends PurchaseProductBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Entries 6 to 27 are views looked up by id. Slots 0 to 5 have no entry here, and together
        // with these they make up the 28 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_icon, 6);
        sViewsWithIds.put(R.id.ll_product_discount, 7);
        sViewsWithIds.put(R.id.tv_product_discount, 8);
        sViewsWithIds.put(R.id.ll_product_discount2, 9);
        sViewsWithIds.put(R.id.tv_product_discount2, 10);
        sViewsWithIds.put(R.id.tv_product_status, 11);
        sViewsWithIds.put(R.id.guide_line5, 12);
        sViewsWithIds.put(R.id.guide_line6, 13);
        sViewsWithIds.put(R.id.title_line, 14);
        sViewsWithIds.put(R.id.tv_product_tag, 15);
        sViewsWithIds.put(R.id.tv_submit_order_product_title, 16);
        sViewsWithIds.put(R.id.tv_submit_order_product_num, 17);
        sViewsWithIds.put(R.id.tv_submit_order_product_size, 18);
        sViewsWithIds.put(R.id.iv_submit_order_shop_type_icon, 19);
        sViewsWithIds.put(R.id.iv_bdb_icon, 20);
        sViewsWithIds.put(R.id.iv_vip, 21);
        sViewsWithIds.put(R.id.ll_price_container, 22);
        sViewsWithIds.put(R.id.tv_submit_order_favourable_price, 23);
        sViewsWithIds.put(R.id.recommend_activity_price, 24);
        sViewsWithIds.put(R.id.submit_order_product_line1, 25);
        sViewsWithIds.put(R.id.tv_sale, 26);
        sViewsWithIds.put(R.id.submit_order_line2, 27);
    }
    private final ConstraintLayout mboundView0;

    public PurchaseProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PurchaseProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 observes the bean and field 1 observes its
        // product info, matching onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[6]
            , (View) bindings[12]
            , (View) bindings[13]
            , (ImageView) bindings[20]
            , (ImageView) bindings[1]
            , (ImageView) bindings[19]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[24]
            , (TextView) bindings[4]
            , (View) bindings[27]
            , (View) bindings[25]
            , (TextView) bindings[5]
            , (View) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (ScaleTextView) bindings[2]
            , (TextView) bindings[26]
            , (ScaleTextView) bindings[23]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            );
        // Only the image, the root and the four text views that executeBindings writes have their
        // tags cleared; this constructor leaves the id-only views untouched.
        this.ivProductIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitItemProductNum.setTag(null);
        this.productRemark.setTag(null);
        this.retailPrice.setTag(null);
        this.tvSubmitOrderWholePrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No change handler sets 0x10, and it lies in all three masks 0x13, 0x15 and 0x19,
                // so a full invalidate recomputes every value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slots given to updateRegistration: 0 is the bean from setBean
        // and 1 is the product info registered in executeBindings. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((PurchaseBean) object, fieldId);
            case 1 :
                return onChangeProduct((EtaoProduct) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true signals that a rebind is needed. A bean property id other than 0, 16 or 19
     * returns false and leaves the flags alone. For example, id 19 sets 0x4, which only the 0x15
     * mask contains, so only the product number text is rebuilt.
     */
    private boolean onChangeBean(PurchaseBean Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change the product reports under id 0 sets 0x2. That bit is found only in the 0x13 mask,
     * so the image and both prices are recomputed.
     */
    private boolean onChangeProduct(EtaoProduct Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 11 is the only variable this binding accepts; other ids return false with nothing
        // stored. A non-null value that is not a PurchaseBean makes the cast throw
        // ClassCastException.
        if (11 == variableId) {
            setBean((PurchaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(PurchaseBean Bean) {
        // Registering first moves the observer from the old bean to the new one, so later property
        // changes on it reach onChangeBean as local field 0. A null bean only drops the old
        // registration.
        updateRegistration(0, Bean);
        this.bean = Bean;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so replacing the bean rebuilds every text and the
            // image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseBean bean = this.bean;
        String productRemarkRNSubmitProductRemarkProductRemarkJavaLangStringProductRemark = null;
        double productInfoParentProductDealerPurchasePrice = 0.0;
        String productNumProductNum = null;
        double productInfoParentProductPrice = 0.0;
        String productProductNumRNProductNumProductNum = null;
        String imgPathProductInfo = null;
        String productRemarkProductRemark = null;
        String stringDealerPricePrefixProductInfoParentProductDealerPurchasePriceJavaLangString = null;
        EtaoProduct productInfo1 = null;
        String stringValueOfProductInfoParentProductPriceRNRetailPricePrefix = null;

        // 0x15: product number, 0x13: product info, 0x19: product remark
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x15L) != 0) {
                        // With a null bean the getter is skipped and null is passed to
                        // String.format for the product_num string.
                        if(bean != null) {
                            productNumProductNum = bean.getProductNum();
                        }

                        productProductNumRNProductNumProductNum = String.format(submitItemProductNum.getResources().getString(R.string.product_num), productNumProductNum);
                }
                if ((dirtyFlags & 0x13L) != 0) {
                        if(bean != null) {
                            productInfo1 = bean.getProductInfo();
                        }
                        // Slot 1 is registered again each time the product info is read, so the
                        // observer follows whatever object the bean now returns. A null
                        // productInfo1 clears the old registration.
                        updateRegistration(1, productInfo1);
                        // If the product info is null, both prices stay 0.0 and the image path
                        // stays null, and those defaults are still formatted and applied below.
                        if (productInfo1 != null) {
                            productInfoParentProductDealerPurchasePrice = productInfo1.getParentProductDealerPurchasePrice();
                            imgPathProductInfo = productInfo1.getImgPath();
                            productInfoParentProductPrice = productInfo1.getParentProductPrice();
                        }
                        // Each price is boxed with Double.valueOf to fill the whole_price and
                        // retail_price format strings, which are read from the target view's own
                        // resources.
                        stringDealerPricePrefixProductInfoParentProductDealerPurchasePriceJavaLangString = String.format(tvSubmitOrderWholePrice.getResources().getString(R.string.whole_price), Double.valueOf(productInfoParentProductDealerPurchasePrice));
                        stringValueOfProductInfoParentProductPriceRNRetailPricePrefix = String.format(retailPrice.getResources().getString(R.string.retail_price), Double.valueOf(productInfoParentProductPrice));
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        if(bean != null) {
                            productRemarkProductRemark = bean.getProductRemark();
                        }

                        productRemarkRNSubmitProductRemarkProductRemarkJavaLangStringProductRemark = String.format(productRemark.getResources().getString(R.string.submit_product_remark), productRemarkProductRemark);
                }
        }
        // Views are written only after all values are computed, and each group uses the same mask
        // as its computation, so a view is set only when its value was rebuilt.
        if ((dirtyFlags & 0x13L) != 0) {
            ImageViewUtils.loadImage(this.ivProductIcon, imgPathProductInfo);
            TextViewBindingAdapter.setText(this.retailPrice, stringValueOfProductInfoParentProductPriceRNRetailPricePrefix);
            TextViewBindingAdapter.setText(this.tvSubmitOrderWholePrice, stringDealerPricePrefixProductInfoParentProductDealerPurchasePriceJavaLangString);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.submitItemProductNum, productProductNumRNProductNumProductNum);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.productRemark, productRemarkRNSubmitProductRemarkProductRemarkJavaLangStringProductRemark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
