/*
 * Binds a layout whose LinearLayout at slot 1 includes toolbar_search, whose own binding lands in
 * slot 2 as an InputToolbarBaseBinding. The constructor registers that child with
 * setContainedBinding, and invalidateAll, hasPendingBindings and executeBindings each pass through
 * to it. The outer binding therefore counts as pending while either its own dirtyFlags or the
 * child has work.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.belreren.etao.R;

public class SearchBarBinding extends SearchBarBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three entries match the three slots; setIncludes on index 1 says the view at slot 1
        // contains one include, layout toolbar_search, whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, new String[]{"toolbar_search"}, new int[]{2}, new int[]{
            R.layout.toolbar_search});
        // Null because no view is looked up by id; the root and slot 1 come from layout tags and
        // slot 2 from the include.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final InputToolbarBaseBinding toolbarSearch;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
            sViewsWithIds));
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarSearch = (InputToolbarBaseBinding) bindings[2];
        // Makes this binding the child's container, so the child's rebind requests are routed
        // through this parent.
        setContainedBinding(this.toolbarSearch);
        this.searchBarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** {@inheritDoc} */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.toolbarSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only after the own flag is read and the lock released, so this
        // binding's lock is never held while querying the other.
        if (this.toolbarSearch.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(this.toolbarSearch);
    }
}
