/*
 * Binds a small edit form with a toolbar, its title, a save text and one input through
 * ModifyAddressBindingBase. mapBindings fills five slots with the root at 0, and the constructor
 * passes slots 4, 1, 2 and 3 in the base's order and marks the binding dirty. Rebinding after that
 * just clears dirtyFlags under the lock.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ModifyAddressBinding extends ModifyAddressBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4 in the listed order; the size 5 given to mapBindings must stay one
     * larger than the top slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.modify_address_toolbar, 1);
        sViewsWithIds.put(R.id.modify_toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_modify_address_save, 3);
        sViewsWithIds.put(R.id.et_user_modify, 4);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ModifyAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
            sViewsWithIds));
    }

    private ModifyAddressBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[4],
            (Toolbar) bindings[1], (TextView) bindings[2],
            (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // root and rootLayout are one view, so this must follow setTag(null), or the null would
        // remove the link from the view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    /** {@inheritDoc} */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
