/*
 * Binds a product item layout with eight mapped views and one variable, a product detail.
 * mapBindings fills nine slots with the root first, and the constructor gives the views to the
 * superclass. setVariable sends id 2 to setProductDetail, which stores the model in the superclass
 * field. mDirtyFlags, under the instance lock, is set to 2 by invalidateAll and cleared by
 * executeBindings, which leaves the views unchanged.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.order.OrderListBeanV2;
import cn.belreren.etao.view.ScaleTextView;

public class ProductItemBinding extends ProductItemBaseBinding{

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps money_layout through tag_iv to slots 1 to 8. tv_available_product sits at slot 7,
     * before tag_iv.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.money_layout, 1);
        sViewsWithIds.put(R.id.money_tv, 2);
        sViewsWithIds.put(R.id.name_tv, 3);
        sViewsWithIds.put(R.id.conditions_of_use, 4);
        sViewsWithIds.put(R.id.term_of_validity, 5);
        sViewsWithIds.put(R.id.special_description, 6);
        sViewsWithIds.put(R.id.tv_available_product, 7);
        sViewsWithIds.put(R.id.tag_iv, 8);
    }
    /**
     * The root ConstraintLayout from slot 0.
     */
    private final ConstraintLayout mRootView;
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public ProductItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: one for the root and eight for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. Slot 4 (conditions_of_use) comes
        // first, and slot 7 (tv_available_product) comes last as availableProduct. A view of a
        // different type under an id makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (ScaleTextView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ScaleTextView) bindings[6]
                , (ImageView) bindings[8]
                , (TextView) bindings[5]
                , (ScaleTextView) bindings[7]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves a pass pending once construction finishes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks under the lock whether mDirtyFlags is non-zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is handled. Other ids return false and leave the model unchanged. A value of
        // another class fails the cast with ClassCastException, and null is stored as null.
        if (2 == variableId) {
            setProductDetail((OrderListBeanV2.OrderDetailsBean.ProductDetailBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every local field id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Stores the reference without setting mDirtyFlags or requesting a rebind.
     */
    public void setProductDetail(OrderListBeanV2.OrderDetailsBean.ProductDetailBean productDetail) {
        this.mProductDetail = productDetail;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 2 under the lock. Any non-zero value makes hasPendingBindings true.
            mDirtyFlags = 2;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags together. The stored product detail is not written to any
            // view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
