/*
 * Binds a list layout (a refresh layout, a recycler view and an error view) and has no data
 * variables. mapBindings fills four slots once and the private constructor casts them into
 * ListBaseBinding's fields. The shared dirty word only records that a rebind is due.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;
import cn.belreren.etao.widget.ErrorInterfaceView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListBinding  extends ListBaseBinding {
    
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0 and the three ids in the static block at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (ll_error) goes first as the ErrorInterfaceView, slot 1 (ll_refresh) as the
        // SmartRefreshLayout and slot 2 (rv_list) as the RecyclerView. A different view type in
        // the layout makes the cast throw.
        super(bindingComponent, root, 0, (ErrorInterfaceView)bindings[3], (SmartRefreshLayout)bindings[1], (RecyclerView)bindings[2]);
        this.mRoot = (ConstraintLayout)bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the word under the lock is the whole pass, since nothing is bound.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_refresh, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.ll_error, 3);
    }
}
