/*
 * Binds one purchase row to a PurchaseBean: it loads the product image and fills the quantity and
 * remark texts from string resources. setPurchase, or setVariable with id 11, stores the bean,
 * observes it as local field 0 and marks it dirty. executeBindings then observes the bean's
 * product as local field 1. Property changes on either object come back through onFieldChange,
 * which sets only the bits of the views they affect. executeBindings snapshots those bits and
 * redoes only the reads, formats and view updates whose masks they hit.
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

public class PurchaseItemBinding2 extends PurchaseItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 4 to 20 are filled from these ids. Slots 1 to 3 hold views that mapBindings finds by
     * their layout tags, and slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.activity_icon, 4);
        viewsWithIds.put(R.id.ll_product_discount, 5);
        viewsWithIds.put(R.id.tv_product_discount, 6);
        viewsWithIds.put(R.id.ll_product_discount2, 7);
        viewsWithIds.put(R.id.tv_product_discount2, 8);
        viewsWithIds.put(R.id.tv_product_status, 9);
        viewsWithIds.put(R.id.tv_product_tag, 10);
        viewsWithIds.put(R.id.tv_submit_order_product_title, 11);
        viewsWithIds.put(R.id.iv_submit_order_shop_type_icon, 12);
        viewsWithIds.put(R.id.iv_bdb_icon, 13);
        viewsWithIds.put(R.id.iv_vip, 14);
        viewsWithIds.put(R.id.tv_submit_order_whole_price, 15);
        viewsWithIds.put(R.id.recommend_activity_price, 16);
        viewsWithIds.put(R.id.tv_filter_product_price, 17);
        viewsWithIds.put(R.id.submit_order_product_line1, 18);
        viewsWithIds.put(R.id.tv_sale, 19);
        viewsWithIds.put(R.id.submit_order_line2, 20);
    }

    /**
     * Bit meanings: 0x1 is a new purchase, 0x2 a product property change, 0x4 and 0x8 are purchase
     * properties 19 and 16, and 0x10 is full invalidation. The field starts at -1 so every bit
     * counts as dirty until invalidateAll sets 0x10.
     */
    private long dirtyFlags = -1L;

    public PurchaseItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    private PurchaseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the purchase (local field 0) and its product (local field 1).
        super(bindingComponent, root, 2, (ImageView) bindings[4], (ImageView) bindings[13], (ImageView) bindings[1], (ImageView) bindings[12], (ImageView) bindings[14], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (TextView) bindings[16], (TextView) bindings[2], (View) bindings[20], (View) bindings[18], (TextView) bindings[3], (ScaleTextView) bindings[17], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[19], (TextView) bindings[11], (TextView) bindings[15]);
        // These three views were found through their tags, so the tags are cleared once mapping is
        // done.
        this.productImageView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        productNum.setTag(null);
        productRemarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPurchase(PurchaseBean purchase) {
        // Registers the new bean as local field 0 in place of the previous one, so the bean's
        // property changes reach onFieldChange.
        updateRegistration(0, purchase);
        this.purchase = purchase;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id, 11, that setVariable routes to this method.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchaseBean purchase = this.purchase;
        java.lang.String productNumViewAndroidStringProductNumPurchaseProductNum = null;
        java.lang.String productRemarkViewAndroidStringSubmitProductRemarkPurchaseProductRemark = null;
        EtaoProduct purchaseProductInfo = null;
        java.lang.String purchaseProductNum = null;
        java.lang.String purchaseProductRemark = null;
        java.lang.String productInfoImgPath = null;

        // 0x1f is the union of all five bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 = 0x1 | 0x4 | 0x10: the quantity is rebuilt for a new purchase, for purchase
            // property 19, or for full invalidation. When purchase is null, the format still runs
            // with a null argument.
            if ((dirtyFlags & 0x15L) != 0) {

                if (purchase != null) {
                    // read purchase.productNum
                    purchaseProductNum = purchase.getProductNum();
                }


                productNumViewAndroidStringProductNumPurchaseProductNum = String.format(productNum.getResources().getString(R.string.product_num), purchaseProductNum);
            }
            // 0x13 = 0x1 | 0x2 | 0x10: the image path is re-read for a new purchase, a product
            // change or full invalidation.
            if ((dirtyFlags & 0x13L) != 0) {

                if (purchase != null) {
                    // read purchase.productInfo
                    purchaseProductInfo = purchase.getProductInfo();
                }
                // Moves local field 1 onto the current product, or onto none when it is null, so a
                // replaced product stops triggering rebinds and the new one starts.
                updateRegistration(1, purchaseProductInfo);


                if (purchaseProductInfo != null) {
                    // read purchase.productInfo.imgPath
                    productInfoImgPath = purchaseProductInfo.getImgPath();
                }
            }
            // 0x19 = 0x1 | 0x8 | 0x10. Example: purchase property 16 sets 0x8 alone. Then 0x8 &
            // 0x15 and 0x8 & 0x13 are both 0 and only 0x8 & 0x19 is nonzero, so only the remark is
            // rebuilt.
            if ((dirtyFlags & 0x19L) != 0) {

                if (purchase != null) {
                    // read purchase.productRemark
                    purchaseProductRemark = purchase.getProductRemark();
                }


                productRemarkViewAndroidStringSubmitProductRemarkPurchaseProductRemark = String.format(productRemarkView.getResources().getString(R.string.submit_product_remark), purchaseProductRemark);
            }
        }
        // Views are written after the read block using the same masks, so each view is touched
        // only when its value was just recomputed.
        if ((dirtyFlags & 0x13L) != 0) {

            ImageViewUtils.loadImage(this.productImageView, productInfoImgPath);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.productNum, productNumViewAndroidStringProductNumPurchaseProductNum);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.productRemarkView, productRemarkViewAndroidStringSubmitProductRemarkPurchaseProductRemark);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask, so a full invalidation redoes the image, the quantity
            // and the remark.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is left to the caller by returning false.
        if (11 == variableId) {
            setPurchase((PurchaseBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPurchaseChanged((PurchaseBean) object, fieldId);
            case 1:
                return onProductChanged((EtaoProduct) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x1 and so redoes all three views; 16 redoes only the remark; 19 redoes only
     * the quantity. Any other id returns false and adds no dirty bit.
     */
    private boolean onPurchaseChanged(PurchaseBean Purchase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 on the product counts, and it dirties just the image bit 0x2.
     */
    private boolean onProductChanged(EtaoProduct Product, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
