/*
 * Binds a layout with a toolbar, a bottom bar, a check box and two buttons. An 8-slot view array
 * from mapBindings is cast and passed to CartBindingBase, which keeps the references as public
 * fields. No variables or expressions exist, so a binding pass only resets the dirty flags set by
 * the constructor and invalidateAll.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class CartBinding extends CartBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 7 come from these ids and slot 0 holds the root, hence the array size of 8.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();



    static {
        viewsWithIds.put(R.id.tb_cart, 1);
        viewsWithIds.put(R.id.iv_divice_scan, 2);
        viewsWithIds.put(R.id.rl_bottom, 3);
        viewsWithIds.put(R.id.check_all, 4);
        viewsWithIds.put(R.id.tv_check_all, 5);
        viewsWithIds.put(R.id.btn_closing, 6);
        viewsWithIds.put(R.id.btn_cart_delete, 7);
    }

    /**
     * All bits are set at construction; invalidateAll narrows this to 1, and executeBindings
     * brings it to 0, which hasPendingBindings reports as idle.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CartBinding(android.databinding.DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 8, includes, viewsWithIds));
    }

    private CartBinding(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Order follows CartBindingBase's parameters: slot 7 becomes deleteButton, slot 6
        // closingButton, slot 4 checkAllBox, slot 2 scanView, slot 3 bottomLayout, slot 1 toolbar
        // and slot 5 checkAllText.
        super(bindingComponent, root_, 0, (Button) bindings[7],
                (Button) bindings[6], (CheckBox) bindings[4],
                (TextView) bindings[2], (RelativeLayout) bindings[3],
                (Toolbar) bindings[1], (TextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties the binding to its root view before invalidateAll schedules the first
        // pass.
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
