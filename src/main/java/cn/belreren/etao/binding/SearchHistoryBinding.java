/*
 * Connects a search-history row layout to a text view and a delete icon through
 * ImageTextBaseBinding, with no bound data. mapBindings fills three slots: the root
 * ConstraintLayout at 0, the text view at 1 and the icon at 2. dirtyFlags is the only state:
 * invalidateAll sets it and schedules a pass, and executeBindings clears it without touching any
 * view.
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

public class SearchHistoryBinding extends ImageTextBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.tv_search_history, 1);
        viewsWithIds.put(R.id.iv_delete_search, 2);
    }

    public SearchHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two id-mapped views at 1 and 2.
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 3, includes, viewsWithIds)
        );
    }

    private SearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold the ImageView and slot 1 the TextView, or these casts throw
        // ClassCastException.
        super(
            bindingComponent,
            root,
            0,
            (ImageView) bindings[2],
            (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass, which only clears it again.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and reset under the lock, which matches how invalidateAll and
        // hasPendingBindings access it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored; the call reports true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
