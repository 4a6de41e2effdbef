/*
 * Binds a coupon item layout with nine mapped views and one variable, a product detail.
 * mapBindings fills ten slots, root first, and the constructor passes the views to the superclass.
 * setVariable sends id 2 to setProductDetail, which stores the model in the superclass field.
 * mDirtyFlags, guarded by the instance lock, is set to 2 by invalidateAll and cleared by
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

public class CouponItemBinding2 extends CouponItemBaseBinding{

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the nine view ids, money_layout through choose_iv, to slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.money_layout, 1);
        sViewsWithIds.put(R.id.money_tv, 2);
        sViewsWithIds.put(R.id.name_tv, 3);
        sViewsWithIds.put(R.id.conditions_of_use, 4);
        sViewsWithIds.put(R.id.term_of_validity, 5);
        sViewsWithIds.put(R.id.special_description, 6);
        sViewsWithIds.put(R.id.tag_iv, 7);
        sViewsWithIds.put(R.id.buy_tv, 8);
        sViewsWithIds.put(R.id.choose_iv, 9);
    }
    /**
     * The root ConstraintLayout, held from slot 0.
     */
    private final ConstraintLayout mRootView;
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public CouponItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CouponItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slot numbers. Slot 8
        // (buy_tv) comes first as buyText, and slot 1 (money_layout) comes fourth as moneyLayout.
        // A view of the wrong type under an id makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                , (ScaleTextView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag ties this binding to the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Puts the binding in the pending state from construction onward.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks mDirtyFlags under the lock and returns true when it is non-zero.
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
        // Only id 2 is accepted. Any other id returns false and leaves the model as it was. A
        // value of the wrong class throws ClassCastException at the cast, while null is stored as
        // null.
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
        // No observed fields, so every local field id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Stores the reference only. It does not change mDirtyFlags or request a rebind.
     */
    public void setProductDetail(OrderListBeanV2.OrderDetailsBean.ProductDetailBean productDetail) {
        this.mProductDetail = productDetail;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 2 rather than 1 under the lock. hasPendingBindings only tests for non-zero,
            // so either value reads as pending.
            mDirtyFlags = 2;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. Nothing is copied from mProductDetail
        // into the views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
