/*
 * Binds an EtaoProduct to an appliance collection item: the product's needSelected flag drives the
 * check box and its image path drives ivProduct. setProduct registers the product as observable
 * slot 0, so later changes reach onFieldChange. onFieldChange sets dirty bits, and executeBindings
 * masks them to decide which of the two views to refresh. The dirty bits are 1 for a replaced
 * product or a whole-object change, 2 for field id 24, and 4 for invalidateAll.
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
import cn.belreren.etao.view.ScaleTextView;

public class ProductItemBinding4 extends ApplianceCollectItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds only slots 3 to 18. Slots 1 and 2 (the check box and product image) carry bindings and
     * are found through their binding tags, which the constructor clears.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ProductItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private ProductItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot that setProduct registers at index
        // 0.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (TextView) bindings[18],
                (CheckBox) bindings[1], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (Guideline) bindings[3],
                (LinearLayout) bindings[5], (LinearLayout) bindings[7], (ImageView) bindings[2], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16], (ImageView) bindings[10], (ScaleTextView) bindings[17],
                (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[9]);
        this.collectCheckAll.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivProduct.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Runs once when the class is initialized, before any instance is built, so the table is
        // full before mapBindings reads it even though the block comes after the constructors.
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
        viewsWithIds.put(R.id.iv_vip, 13);
        viewsWithIds.put(R.id.product_name, 14);
        viewsWithIds.put(R.id.product_wholesale_price, 15);
        viewsWithIds.put(R.id.recommend_activity_price, 16);
        viewsWithIds.put(R.id.tv_filter_product_price, 17);
        viewsWithIds.put(R.id.add_shoppingcart, 18);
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
        // Field id 0 means the whole product changed, so both views need refreshing. Field id 24
        // sets bit 2, which only the check-box mask includes.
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
        // Registering before storing moves the listener from the old product to the new one, so a
        // product no longer shown stops marking this binding dirty.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Id 4 is the variable id that setVariable dispatches on.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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

        // Mask 7 covers all three bits, while mask 5 leaves out bit 2. Example: a change to field
        // 24 alone leaves dirtyFlags at 2; 2 & 7 refreshes the check box, but 2 & 5 is 0, so the
        // image is not reloaded.
        if ((dirtyFlags & 7) != 0) {
            // With a null product, productCheck stays false and the box is shown unchecked.
            if (product != null) {
                // read product.needSelected
                productCheck = product.getNeedSelected();
            }

            if ((dirtyFlags & 5) != 0) {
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
            // Bit 4 is in both masks, so a full refresh rebinds both the check box and the image.
            dirtyFlags = 4;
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
}
