/*
 * Binds the cart screen layout: the ConstraintLayout root and sixteen child views are looked up by
 * id and handed to CartFragmentBindingBase, which exposes them as public final fields. The layout
 * declares no variables and observes no fields. As a result, invalidateAll, requestRebind and
 * executeBindings only set and clear one dirty bit, and hasPendingBindings reports whether that
 * bit is still set.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class CartFragmentBinding extends CartFragmentBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids fill slots 1 to 16 and slot 0 holds the root; for example btn_cart_delete is
        // slot 15 and btn_closing is slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_cart, 1);
        sViewsWithIds.put(R.id.tv_edit_or_complete, 2);
        sViewsWithIds.put(R.id.iv_vip_renew, 3);
        sViewsWithIds.put(R.id.show_content, 4);
        sViewsWithIds.put(R.id.purchase_content, 5);
        sViewsWithIds.put(R.id.prl_cart, 6);
        sViewsWithIds.put(R.id.rl_bottom, 7);
        sViewsWithIds.put(R.id.check_line, 8);
        sViewsWithIds.put(R.id.check_all, 9);
        sViewsWithIds.put(R.id.tv_check_all, 10);
        sViewsWithIds.put(R.id.rl_close_an_account, 11);
        sViewsWithIds.put(R.id.tv_total_price, 12);
        sViewsWithIds.put(R.id.btn_closing, 13);
        sViewsWithIds.put(R.id.rl_delete_or_collect, 14);
        sViewsWithIds.put(R.id.btn_cart_delete, 15);
        sViewsWithIds.put(R.id.purchase_to_collect, 16);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x1 before any
     * pass runs.
     */
    private long dirtyFlags = -1L;

    public CartFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus sixteen ids, so the array is indexed 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CartFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are matched by position to the base constructor, not by slot. Slot 15
        // (btn_cart_delete) becomes deleteButton, slot 13 (btn_closing) becomes
        // closeAccountButton, and slot 0 (the root) becomes cartRootLayout. A view whose class
        // differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[13]
                , (android.widget.CheckBox) bindings[9]
                , (android.support.constraint.Guideline) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.support.constraint.ConstraintLayout) bindings[5]
                , (android.widget.Button) bindings[16]
                , (android.support.constraint.ConstraintLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[4]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
        );
        // The base class assigned cartRootLayout from slot 0; its tag is cleared once mapBindings
        // has used it.
        this.cartRootLayout.setTag(null);
        setRootTag(root);
        // This queues the first pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; the method reports true for any id without storing anything.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so nothing is observed and no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the same lock as invalidateAll keeps a
            // concurrent invalidate from being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
