/*
 * Binds a phone-number and code form through FormBindingBase. mapBindings fills a nine-slot array,
 * with slot 0 as the root ConstraintLayout and slots 1 to 8 as the id-marked views, and the
 * private constructor casts them into the base class order and marks the binding dirty. Later
 * rebinds only clear dirtyFlags under the lock, since no variables or fields are observed.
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

public class FindPasswordBinding extends FormBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two of the mapped ids, find_password_base_line and get_code_base_line, are plain Views and
     * are passed on cast only to View.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tb_find_password, 1);
        sViewsWithIds.put(R.id.tv_phone_number, 2);
        sViewsWithIds.put(R.id.et_input_phone_number, 3);
        sViewsWithIds.put(R.id.find_password_base_line, 4);
        sViewsWithIds.put(R.id.tv_auth_code, 5);
        sViewsWithIds.put(R.id.et_input_auth_code, 6);
        sViewsWithIds.put(R.id.tv_get_code, 7);
        sViewsWithIds.put(R.id.get_code_base_line, 8);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public FindPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
            sViewsWithIds));
    }

    private FindPasswordBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Base order differs from slot order: the code input at bindings[6] comes before the phone
        // input at bindings[3], and the two lines at slots 4 and 8 follow them.
        super(bindingComponent, root, 0, (EditText) bindings[6],
            (EditText) bindings[3], (View) bindings[4], (View) bindings[8],
            (Toolbar) bindings[1], (TextView) bindings[5],
            (TextView) bindings[7], (TextView) bindings[2]);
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
        // Reads and zeroes the flag in one locked step, so a concurrent invalidateAll either lands
        // before and is cleared, or lands after and stays pending.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
