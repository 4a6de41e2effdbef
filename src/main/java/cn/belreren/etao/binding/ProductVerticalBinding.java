/*
 * Binds a vertical product item whose only bound value is the product image, loaded from the
 * EtaoProduct's image path. setProduct registers this binding as a listener on the product in
 * local slot 0. A whole-object change notified by the product then sets the 0x1 bit through
 * onFieldChange and leads to a rebind. executeBindings takes and clears dirtyFlags under the lock
 * and reloads the image when bit 0x1 or the full-invalidate bit 0x2 is set. It then refreshes any
 * binding inflated from the stub.
 */
package cn.belreren.etao.binding;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import cn.belreren.etao.R;

public class ProductVerticalBinding extends ProductVerticalBindingBase {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps slots 2 to 19 to views found by id; slot 0 is the root and slot 1 the product image,
     * both located by their tags.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_product_status, 2);
        viewsWithIds.put(R.id.vs_product_vertical, 3);
        viewsWithIds.put(R.id.activity_icon, 4);
        viewsWithIds.put(R.id.ll_product_discount, 5);
        viewsWithIds.put(R.id.tv_product_discount, 6);
        viewsWithIds.put(R.id.ll_product_discount2, 7);
        viewsWithIds.put(R.id.tv_product_discount2, 8);
        viewsWithIds.put(R.id.iv_brand_type, 9);
        viewsWithIds.put(R.id.iv_bdb_icon, 10);
        viewsWithIds.put(R.id.iv_video, 11);
        viewsWithIds.put(R.id.iv_vip, 12);
        viewsWithIds.put(R.id.recommend_product_name, 13);
        viewsWithIds.put(R.id.recommend_product_param, 14);
        viewsWithIds.put(R.id.recommend_trade_price, 15);
        viewsWithIds.put(R.id.recommend_perferential_price, 16);
        viewsWithIds.put(R.id.recommend_retail_price, 17);
        viewsWithIds.put(R.id.recommend_activity_price, 18);
        viewsWithIds.put(R.id.self_employed_rebate, 19);
    }

    /**
     * The item's root layout from slot 0; only its tag is cleared here.
     */
    private final ConstraintLayout root;
    // goes from dirty to clean during processing.
    private long dirtyFlags = -1L;

    public ProductVerticalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 20-element array from the root's view tree before the private
        // constructor casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }

    private ProductVerticalBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field slot, which setProduct uses through updateRegistration(0,
        // ...) to observe the product.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (cn.belreren.etao.view.ScaleTextView) bindings[18]
                , (cn.belreren.etao.view.ScaleTextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (cn.belreren.etao.view.ScaleTextView) bindings[17]
                , (cn.belreren.etao.view.ScaleTextView) bindings[15]
                , (cn.belreren.etao.view.ScaleTextView) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
        );
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Clears the tags used to locate the root and the image view.
        this.productImage.setTag(null);
        this.stubProxy.setContainingBinding(this);
        setRootTag(root);
        // Leaves 0x2 set so the first pass loads the image even when no product has been given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x2 passes the 0x3 check by itself.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A pass is pending while any bit is set; the stub's own binding is not checked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 is this layout's id for product; other ids return false, and a value of another type
        // fails the cast.
        if (4 == variableId) {
            setProduct((cn.belreren.etao.bean.purchase.EtaoProduct) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(cn.belreren.etao.bean.purchase.EtaoProduct Product) {
        // Moves the slot 0 listener from the previous product to this one; with a null product,
        // nothing is observed.
        updateRegistration(0, Product);
        super.product = Product;
        synchronized (this) {
            // Marks the product as replaced; together with 0x2, the first setter call leaves the
            // flags at 0x3.
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's property callbacks that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the product registered in setProduct; no other slot exists because the
        // local field count is 1.
        switch (localFieldId) {
            case 0:
                return onChangeProduct((cn.belreren.etao.bean.purchase.EtaoProduct) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true reports that a bound value changed, so the binding schedules a rebind;
     * returning false for other field ids schedules nothing.
     */
    private boolean onChangeProduct(cn.belreren.etao.bean.purchase.EtaoProduct Product, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared in one locked step, so a product notification during the pass
            // marks bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field loads
        cn.belreren.etao.bean.purchase.EtaoProduct product = super.product;

        java.lang.String productImgPath = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null product leaves the path null, and loadImage receives null.
            if (product != null) {
                // read Product.imgPath
                productImgPath = product.getImgPath();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            cn.belreren.etao.utils.ImageViewUtils.loadImage(this.productImage, productImgPath);
        }
        // Runs the pending bindings of a stub-inflated binding, if the stub has been inflated.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }
}
