/*
 * Binds a layout whose root view is a LinearLayout and which has no variables. The public
 * constructor lets the data-binding library collect the views into an array. The private
 * constructor takes the root from that array, sets the root tag and calls invalidateAll, which
 * sets the dirty flag and asks for a rebind. executeBindings then only reads and clears the flag,
 * because there are no values to push into views. hasPendingBindings reports the flag, and every
 * access to it is synchronized on this binding.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutBinding extends BaseBinding2 {

    /**
     * Null because the layout has no included layouts and no views with ids other than the root.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = null;

    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll then sets it to 1 before any
     * rebind runs.
     */
    private long dirtyFlags = -1;


    public LinearLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // A count of 1 means only the root view is collected, so bindings[0] in the private
        // constructor is the LinearLayout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewIds));
    }

    private LinearLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);

        rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding put on the layout while mapping views. The view keeps
        // no binding marker after this.
        rootLayout.setTag(null);

        // Stores this binding on the root view so it can be found later from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flag under the same lock keeps an invalidateAll on another
        // thread from being lost between the two steps.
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
        // Called outside the lock, after the flag is already set, so the scheduled rebind sees
        // pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized so it reads the value that executeBindings or invalidateAll last wrote.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
