/*
 * Builds the view binding for a layout whose toolbar, text view, list, button and floating action
 * button are handed to ToolbarRecyclerBinding. The public constructor has mapBindings place the
 * views into an array at the slots named in sViewsWithIds. The private constructor passes them on
 * and schedules a first rebind. No variables or observable fields are bound, so the dirty flag is
 * the only state, and executeBindings just clears it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.belreren.etao.R;

public class AddressListBindingImpl extends ToolbarRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 holds the root, so the
     * ids take slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tb_address, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
        sViewsWithIds.put(R.id.rl_address, 3);
        sViewsWithIds.put(R.id.btn_new_shopping_address, 4);
        sViewsWithIds.put(R.id.fab_show_window, 5);
    }

    public AddressListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The length 6 covers the root in slot 0 plus the five id slots, so it must stay above the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddressListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by its index in sViewsWithIds, so tb_address from slot 1 arrives
        // as the Toolbar; reordering one list without the other hands the wrong view to the
        // superclass.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (FloatingActionButton) bindings[5]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
