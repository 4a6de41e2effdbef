/*
 * Binds an inflated new-address form to the views declared in NewAddressActivityBinding. Thirteen
 * ids get slots 1 to 13, mapBindings fills a fourteen-slot array from the view tree, and the
 * private constructor casts and forwards each slot before tagging the root with this binding. No
 * variables are stored and nothing is observed, so the only state is a dirty flag set by
 * invalidateAll and cleared by executeBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class NewAddressBinding extends NewAddressActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Values are slots in the mapBindings array, counted from 1 because slot 0 holds the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tb_address_new_address, 1);
        viewIds.put(R.id.tv_new_address_title, 2);
        viewIds.put(R.id.tv_new_address_consignee, 3);
        viewIds.put(R.id.et_new_address_consignee, 4);
        viewIds.put(R.id.new_address_line1, 5);
        viewIds.put(R.id.tv_new_address_phone_num, 6);
        viewIds.put(R.id.et_new_address_phone_num, 7);
        viewIds.put(R.id.new_address_line2, 8);
        viewIds.put(R.id.tv_new_address_city, 9);
        viewIds.put(R.id.new_address_line3, 10);
        viewIds.put(R.id.tv_new_address, 11);
        viewIds.put(R.id.et_new_address, 12);
        viewIds.put(R.id.tv_new_address_save, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public NewAddressBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 14 slots: the thirteen mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    private NewAddressBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The three input fields come from slots 12, 4 and 7 and must be EditText, while slots 5,
        // 8 and 10 are accepted as any View; the casts follow the base constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[7]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[10]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
        );
        // The root in slot 0 has to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's lookup tag before setRootTag lets the library return this binding
        // for the root view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the single bit marks the binding stale, and requestRebind schedules the pass
            // that clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a request made during this
            // pass is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
