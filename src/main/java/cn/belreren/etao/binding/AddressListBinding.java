/*
 * Binds the address list layout to its views: the public constructor has mapBindings gather the
 * root and five id-marked views into a six-slot array, and the private one passes those slots to
 * AddressListBindingBase and marks everything dirty. With no variables or observed fields, a
 * rebind only clears dirtyFlags, which invalidateAll, hasPendingBindings and executeBindings read
 * and write under the object's lock.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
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

public class AddressListBinding extends AddressListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array; slot 0 belongs to the root layout, so the
     * ids take 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.btn_new_shopping_address, 4);
        sViewsWithIds.put(R.id.fab_show_window, 5);
    }

    /**
     * Nonzero while a rebind is pending; -1 sets every bit, then invalidateAll in the constructor
     * sets it to 1.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public AddressListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
            sViewsWithIds));
    }

    private AddressListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are cast by position, so bindings[4] (btn_new_shopping_address) becomes the button
        // and bindings[3] the RecyclerView; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (Button) bindings[4],
            (FloatingActionButton) bindings[5],
            (RecyclerView) bindings[3], (Toolbar) bindings[1],
            (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
