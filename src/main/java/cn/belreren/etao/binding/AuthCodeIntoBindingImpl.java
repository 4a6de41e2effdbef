/*
 * Fills AuthCodeIntoBinding's view fields from an inflated view tree and keeps the data binding
 * library's rebind bookkeeping for a layout that has no variables or expressions. The public
 * constructor has mapBindings gather the views into an array. The private constructor casts each
 * slot into its field and marks the binding dirty. invalidateAll sets mDirtyFlags and requests a
 * rebind, executeBindings later clears it, and hasPendingBindings reads it, all under the instance
 * lock.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.belreren.etao.R;

public class AuthCodeIntoBindingImpl extends AuthCodeIntoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-to-slot table, with slot 0 kept for the root. R.id.tb_auth_code_into lands in slot 1,
        // which the private constructor passes up as toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_auth_code_into, 1);
        sViewsWithIds.put(R.id.tv_sms_auth_code_tips, 2);
        sViewsWithIds.put(R.id.tv_auth_code_into, 3);
        sViewsWithIds.put(R.id.et_input_auth_code_into, 4);
        sViewsWithIds.put(R.id.tv_get_code_into, 5);
        sViewsWithIds.put(R.id.auth_code_into_line, 6);
        sViewsWithIds.put(R.id.tv_auth_code_now_into, 7);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Starts at -1, with every bit set, so the binding reads as pending before invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public AuthCodeIntoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus the seven mapped ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AuthCodeIntoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (EditText) bindings[4]
                , (Toolbar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
}
