/*
 * Binds the search screen together with one included toolbar layout. The static tables tell
 * mapBindings to put the included layout's binding in slot 2 and three other views in slots 3 to
 * 5. The constructor passes the views to AbstractSearchBinding and links the included binding as a
 * child. invalidateAll, executeBindings and hasPendingBindings each cover the child too, so the
 * toolbar rebinds and reports pending work together with this screen.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class SearchBinding extends AbstractSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots, matching the array length given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1 contains an include tagged toolbar_search of layout
        // R.layout.toolbar_search, and that include's binding goes to slot 2.
        sIncludes.setIncludes(1, new String[]{"toolbar_search"}, new int[]{2}, new int[]{R.layout.toolbar_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_history, 3);
        sViewsWithIds.put(R.id.rl_search_history, 4);
        sViewsWithIds.put(R.id.tv_clean_search_history, 5);
    }

    private long dirtyFlags = -1L;
    /**
     * Binding of the included toolbar layout, kept for the lifetime of this binding.
     */
    private final InputToolbarBaseBinding toolbarSearch;
    private final ConstraintLayout rootLayout;

    public SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarSearch = (InputToolbarBaseBinding) bindings[2];
        // Registers this binding as the containing binding of the toolbar one.
        setContainedBinding(this.toolbarSearch);
        // historyContainer is slot 1, the parent of the include, and its tag is cleared like the
        // root's.
        this.historyContainer.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings in this pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(toolbarSearch);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidates the child before scheduling, so the next pass rebinds both.
        this.toolbarSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if the toolbar is, even when this binding's own flags are
        // zero.
        if (this.toolbarSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
