/*
 * Binds a loading layout whose ConstraintLayout root the base stores as rootLayout; the progress
 * bar and the label are found by id. Nothing is observed and setVariable stores nothing, so
 * executeBindings only resets the dirty flag.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belreren.etao.R;

public class LoadingBinding extends LoadingBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The progress bar and the label go to slots 1 and 2. Slot 0, the root, comes from the
        // view tree itself, which is why the size is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_base_loading, 1);
        sViewsWithIds.put(R.id.tv_base_loading_text, 2);
    }

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        // rootLayout is used here rather than a private field because the super constructor has
        // already stored bindings[0] in it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This leaves the dirty flag at 0x1, so the first executeBindings clears it even though no
        // view is written.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
