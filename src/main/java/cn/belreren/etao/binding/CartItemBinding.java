/*
 * Binds a cart item layout that has twenty-one mapped views: check boxes, prices, stock counts, a
 * quantity field and three separator lines. mapBindings fills an array with the root at slot 0 and
 * each view at the slot listed in sViewsWithIds, and the constructor passes those views to the
 * superclass. No variables or observable fields are bound, so mDirtyFlags is the only state. It is
 * written under the instance lock by invalidateAll and executeBindings, and read by
 * hasPendingBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class CartItemBinding extends CartItemBaseBinding{

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each view id a fixed slot from 1 to 21 in the array built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_cart_check_all, 1);
        sViewsWithIds.put(R.id.shop_title, 2);
        sViewsWithIds.put(R.id.item_cart_line1, 3);
        sViewsWithIds.put(R.id.goods_checked, 4);
        sViewsWithIds.put(R.id.iv_goods_pic, 5);
        sViewsWithIds.put(R.id.goods_title, 6);
        sViewsWithIds.put(R.id.shop_type_icon, 7);
        sViewsWithIds.put(R.id.goods_size, 8);
        sViewsWithIds.put(R.id.favourable_price, 9);
        sViewsWithIds.put(R.id.retail_price, 10);
        sViewsWithIds.put(R.id.whole_price, 11);
        sViewsWithIds.put(R.id.factory_inventory, 12);
        sViewsWithIds.put(R.id.superior_inventory, 13);
        sViewsWithIds.put(R.id.my_inventory, 14);
        sViewsWithIds.put(R.id.item_cart_line2, 15);
        sViewsWithIds.put(R.id.rl_order_size, 16);
        sViewsWithIds.put(R.id.tv_minus, 17);
        sViewsWithIds.put(R.id.et_goods_num, 18);
        sViewsWithIds.put(R.id.tv_order_tips, 19);
        sViewsWithIds.put(R.id.item_cart_line3, 20);
        sViewsWithIds.put(R.id.order_remark, 21);
    }
    /**
     * The root ConstraintLayout, held from slot 0.
     */
    private final ConstraintLayout mRootView;
    // 脏标记，不为0时表示有待执行的绑定
    private long mDirtyFlags = -1L;

    public CartItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots: one for the root and 21 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CartItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type; for example, slot 18 (et_goods_num) becomes the
        // EditText and slots 3, 15 and 20 are the separator lines as plain View. A view of another
        // type under one of these ids makes the cast throw ClassCastException. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
                , (EditText) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (CheckBox) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (CheckBox) bindings[1]
                , (View) bindings[3]
                , (View) bindings[15]
                , (View) bindings[20]
                , (ImageView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[21]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[16]
                , (TextView) bindings[2]
                , (ImageView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[11]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Removes the root's plain tag. setRootTag then records this binding on the root view so
        // it can be found from that view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first pass, so a pass is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked read, paired with the locked writes in invalidateAll and executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value, because the layout declares nothing to
        // hold it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every local field id falls to the default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 overwrites the initial -1 that the field declaration gives.
            mDirtyFlags = 1;
        }
        // Schedules executeBindings through the base class.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them to 0 together, which ends the pending state. No view is
        // changed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
