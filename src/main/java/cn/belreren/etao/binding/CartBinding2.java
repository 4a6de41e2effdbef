/*
 * Binds the cart screen layout. The static table maps each view id to a slot, the public
 * constructor lets mapBindings fill an array of views by those slots, and the private constructor
 * casts each slot into the fields of AbstractCartBinding. The layout declares no variables or
 * observable fields, so the dirty flags only mark that a bind pass is pending. invalidateAll sets
 * them and schedules a rebind, executeBindings clears them, and hasPendingBindings reports whether
 * they are still set.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class CartBinding2 extends AbstractCartBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is left for the root view, so
     * the 16 ids take slots 1 through 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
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
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long dirtyFlags = -1L;

    public CartBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the array length: the root in slot 0 plus the 16 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CartBinding2(android.databinding.DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects at that position. For
        // example, slot 15, filled from R.id.btn_cart_delete, becomes btnCartDelete, and slot 0,
        // the root, becomes rootLayout.
        super(bindingComponent, root, 0
                , (Button) bindings[15]
                , (Button) bindings[13]
                , (CheckBox) bindings[9]
                , (Guideline) bindings[8]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[5]
                , (Button) bindings[16]
                , (ConstraintLayout) bindings[7]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[14]
                , (FrameLayout) bindings[4]
                , (Toolbar) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[12]
        );
        // Clears any tag left on the root layout before setRootTag records this binding on the
        // root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change can require a rebind, so every id
        // returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock, so a concurrent invalidateAll is either
        // consumed here or left for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or an invalidateAll call until executeBindings zeroes the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
