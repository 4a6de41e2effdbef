/*
 * Builds the combination-filter row binding by mapping the layout's views into a three-slot array:
 * slot 0 is the root and slots 1 and 2 are the two texts. There are no variables or observed
 * fields, so setVariable and onFieldChange store nothing and do nothing. The dirty-flag word only
 * tracks whether a binding pass is pending, and executeBindings clears it. invalidateAll marks the
 * row dirty and asks for a rebind.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

/**
 * Row of the combination filter list. It has no variables; the adapter sets the texts.
 */
public class ItemCombinationFilterTypeBindingImpl extends ItemCombinationFilterTypeBinding {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the root is not listed because
     * mapBindings always puts it in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_filter_type_name, 1);
        sViewsWithIds.put(R.id.tv_filter_select_type, 2);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ItemCombinationFilterTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Reserves three slots, one for the root and one for each mapped id, then passes the
        // filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCombinationFilterTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange is never reached for this binding. Slot 2 goes to
        // tvFilterSelectType and slot 1 to tvFilterTypeName, which matches the id map above.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]);
        // Clears the layout tag on the root so the tag is free for other uses once the binding is
        // attached.
        this.rlCombinationItem.setTag(null);
        // Records this binding on the root view, so a later lookup of the view's binding finds
        // this object.
        setRootTag(root);
        // Marks the row dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit because the row has no variables that need their own flags; the
            // lock keeps this write apart from the read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag counts as pending, including the -1 set at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing anything, since the row declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so it never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so the next hasPendingBindings call
            // returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
