/*
 * Binds an EtaoProduct to a collected product-size item, setting the check box from needSelected
 * and loading ivProduct from the image path. mapBindings fills 21 slots with the root at 0, and
 * the private constructor hands them to CollectItemBinding in its parameter order. setProduct
 * observes the product in slot 0, and onChangeProduct turns its change callbacks into dirty bits.
 * executeBindings snapshots and clears those bits, then refreshes only the views whose mask they
 * hit; invalidateAll sets bit 4, which both masks include.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.purchase.EtaoProduct;
import cn.belreren.etao.utils.ImageViewUtils;

public class ProductSizeItemBinding extends CollectItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Covers slots 3 to 20. The check box (slot 1) and product image (slot 2) are bound views
     * located by binding tag and untagged in the constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ProductSizeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    private ProductSizeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, so slots appear mixed: activity_icon (slot 4) first,
        // add_shoppingcart (slot 20) second, vip_iv (slot 13) last. A wrong cast here throws
        // ClassCastException when the item is created.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (TextView) bindings[20], (CheckBox) bindings[1],
                (ImageView) bindings[11], (ImageView) bindings[12], (Guideline) bindings[3], (LinearLayout) bindings[5],
                (LinearLayout) bindings[7], (TextView) bindings[16], (ImageView) bindings[2], (TextView) bindings[14],
                (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[18],
                (TextView) bindings[19], (ImageView) bindings[10], (TextView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[9], (ImageView) bindings[13]);
        this.collectCheckAll.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivProduct.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Filled at class initialization, which precedes any constructor, so mapBindings sees the
        // full table regardless of where the block sits.
        viewsWithIds.put(R.id.line, 3);
        viewsWithIds.put(R.id.activity_icon, 4);
        viewsWithIds.put(R.id.ll_product_discount, 5);
        viewsWithIds.put(R.id.tv_product_discount, 6);
        viewsWithIds.put(R.id.ll_product_discount2, 7);
        viewsWithIds.put(R.id.tv_product_discount2, 8);
        viewsWithIds.put(R.id.tv_product_status, 9);
        viewsWithIds.put(R.id.state_iv, 10);
        viewsWithIds.put(R.id.iv_bdb_icon, 11);
        viewsWithIds.put(R.id.iv_video, 12);
        viewsWithIds.put(R.id.vip_iv, 13);
        viewsWithIds.put(R.id.product_name, 14);
        viewsWithIds.put(R.id.product_size, 15);
        viewsWithIds.put(R.id.product_discount_price, 16);
        viewsWithIds.put(R.id.product_retail_price, 17);
        viewsWithIds.put(R.id.product_wholesale_price, 18);
        viewsWithIds.put(R.id.recommend_activity_price, 19);
        viewsWithIds.put(R.id.add_shoppingcart, 20);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProduct((EtaoProduct) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProduct(EtaoProduct Product, int fieldId) {
        // Returning true tells the framework the change affects this binding and a rebind is
        // needed. Any other field id returns false and leaves the views alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProduct(EtaoProduct Product) {
        // Moves the observer to the new product, or drops it for null, before storing it, so a
        // product no longer bound cannot mark this item dirty.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 matches notifyPropertyChanged in setProduct; other ids return false.
        if (4 == variableId) {
            setProduct((EtaoProduct) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean productCheck = false;
        String productImgPath = null;
        EtaoProduct product = this.product;

        // Example: after invalidateAll, dirtyFlags is 4; 4 & 7 and 4 & 5 are both nonzero, so the
        // box is set from needSelected and the image is loaded. After only a field-24 change,
        // dirtyFlags is 2, and only the check box is refreshed.
        if ((dirtyFlags & 7) != 0) {
            if (product != null) {
                // read product.needSelected
                productCheck = product.getNeedSelected();
            }

            if ((dirtyFlags & 5) != 0) {
                // A null product leaves productImgPath null, and that null is still passed to
                // loadImage.
                if (product != null) {
                    // read product.imgPath
                    productImgPath = product.getImgPath();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 7) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.collectCheckAll, productCheck);
        }
        if ((dirtyFlags & 5) != 0) {
            ImageViewUtils.loadImage(this.ivProduct, productImgPath);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any setter call
        // or observed change.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
