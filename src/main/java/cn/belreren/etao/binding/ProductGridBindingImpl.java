/*
 * Binds a product grid cell, a ProductGridBinding, by finding sixteen views by id plus the root
 * layout and passing them to the base constructor. It declares no variables: setVariable returns
 * true for any id, onFieldChange returns false, and executeBindings only takes and clears
 * mDirtyFlags under the object's lock, so no view is written here. invalidateAll sets bit 0x1 and
 * requests a rebind; hasPendingBindings reports true until the next executeBindings clears it.
 */
package cn.belreren.etao.binding;

import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class ProductGridBindingImpl extends ProductGridBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 16; slot 0 is not listed and is the ConstraintLayout passed second to
     * the base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_filter_product_img, 1);
        sViewsWithIds.put(R.id.tv_product_status, 2);
        sViewsWithIds.put(R.id.activity_icon, 3);
        sViewsWithIds.put(R.id.ll_product_discount, 4);
        sViewsWithIds.put(R.id.tv_product_discount, 5);
        sViewsWithIds.put(R.id.ll_product_discount2, 6);
        sViewsWithIds.put(R.id.tv_product_discount2, 7);
        sViewsWithIds.put(R.id.iv_filter_product_type_icon, 8);
        sViewsWithIds.put(R.id.iv_bdb_icon, 9);
        sViewsWithIds.put(R.id.iv_video, 10);
        sViewsWithIds.put(R.id.iv_vip, 11);
        sViewsWithIds.put(R.id.tv_appliance_name, 12);
        sViewsWithIds.put(R.id.tv_appliance_price, 13);
        sViewsWithIds.put(R.id.tv_appliance_active_price, 14);
        sViewsWithIds.put(R.id.tv_rebate_price, 15);
        sViewsWithIds.put(R.id.iv_add_to_purchase_grid, 16);
    }

    public ProductGridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots, covering indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds ));
    }
    private ProductGridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; each slot must line up with the matching base constructor parameter,
        // since a cast checks only the view type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.belreren.etao.view.ScaleTextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (cn.belreren.etao.view.ScaleTextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (cn.belreren.etao.view.ScaleTextView) bindings[15]
            );
        // Clears the tag on rootLayout and then stores this binding on root, so the root view
        // leads back to this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and keeps nothing; executeBindings reads no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits under the lock is the whole effect; no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    /**
     * All ones from the initializer, which runs after the base constructor; the constructor's
     * invalidateAll then leaves just 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
