/*
 * Binds an appliance list row, an ApplianceItemBinding, by finding its twelve id-mapped views and
 * its root layout; it writes no values to them. setVariable returns true for any id, onFieldChange
 * returns false, and executeBindings only takes and clears mDirtyFlags under the object's lock.
 * invalidateAll sets bit 0x1 and requests a rebind, and hasPendingBindings reports true until the
 * next executeBindings clears it.
 */
package cn.belreren.etao.binding;

import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class FilterProductListBindingImpl extends ApplianceItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 12; slot 0 is not listed and becomes mboundView0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_filter_product_img, 1);
        sViewsWithIds.put(R.id.filter_line, 2);
        sViewsWithIds.put(R.id.tv_filter_product_style, 3);
        sViewsWithIds.put(R.id.tv_appliance_price, 4);
        sViewsWithIds.put(R.id.tv_appliance_active_price, 5);
        sViewsWithIds.put(R.id.tv_filter_product_price, 6);
        sViewsWithIds.put(R.id.iv_filter_product_type, 7);
        sViewsWithIds.put(R.id.iv_bdb_icon, 8);
        sViewsWithIds.put(R.id.iv_video, 9);
        sViewsWithIds.put(R.id.iv_vip, 10);
        sViewsWithIds.put(R.id.iv_add_to_purchase, 11);
        sViewsWithIds.put(R.id.gl_img_to_params, 12);
    }
    /**
     * Root ConstraintLayout from slot 0, kept here because the base constructor call does not
     * receive slot 0.
     */
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FilterProductListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots, covering indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds ));
    }
    private FilterProductListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; each slot must line up with the matching base constructor parameter,
        // since the two Guideline slots and the ImageView slots pass their casts in either order.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (cn.belreren.etao.view.ScaleTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (cn.belreren.etao.view.ScaleTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer has just made mDirtyFlags all ones; invalidateAll narrows it to 0x1 and
        // requests a rebind.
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
            // Clearing the bits is the whole effect: hasPendingBindings then returns false, and no
            // view is touched.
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
