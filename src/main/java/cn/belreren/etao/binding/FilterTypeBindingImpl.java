/*
 * Concrete binding for the type row: it maps the root, the type text and the selection icon from
 * the inflated view tree and hands them to FilterTypeBinding. It binds no data, so the dirty mask
 * only records whether the pass scheduled after creation or `invalidateAll` has run.
 * `executeBindings` clears the mask and changes no view.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class FilterTypeBindingImpl extends FilterTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the type text and selection icon are found by id in slots 1 and 2,
        // which gives the 3 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type, 1);
        sViewsWithIds.put(R.id.iv_select, 2);
    }

    private long mDirtyFlags = -1L;

    public FilterTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private FilterTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
        );
        // The root is the one view whose binding tag is cleared; the other two views are found by
        // id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
