/*
 * Builds AuthCodeLoginBinding from an inflated view tree for a layout that declares no variables,
 * so its binding work reduces to flag handling. mapBindings collects the root and fourteen mapped
 * views into a fifteen-slot array. The private constructor casts the slots into the base fields,
 * keeps the root ConstraintLayout and calls invalidateAll. That sets mDirtyFlags to 1 and
 * schedules a rebind, whose executeBindings resets the flag to 0, after which hasPendingBindings
 * returns false.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class AuthCodeLoginBindingImpl extends AuthCodeLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots follow this table, not field order: etInputAuthCode comes from
        // R.id.et_input_auth_code at slot 10, while etAuthInputNum comes from slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_auth_code_login, 1);
        sViewsWithIds.put(R.id.tv_toolbar_title, 2);
        sViewsWithIds.put(R.id.rl_input_num_container, 3);
        sViewsWithIds.put(R.id.et_auth_input_num, 4);
        sViewsWithIds.put(R.id.iv_delete_num, 5);
        sViewsWithIds.put(R.id.auth_code_login_line, 6);
        sViewsWithIds.put(R.id.tv_linked_phone, 7);
        sViewsWithIds.put(R.id.tv_linked_phone_num, 8);
        sViewsWithIds.put(R.id.rl_input_auth_code_container, 9);
        sViewsWithIds.put(R.id.et_input_auth_code, 10);
        sViewsWithIds.put(R.id.iv_delete_auth_code, 11);
        sViewsWithIds.put(R.id.tv_get_auth_code, 12);
        sViewsWithIds.put(R.id.tv_auth_code_next_step, 13);
        sViewsWithIds.put(R.id.tv_service_tel, 14);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public AuthCodeLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 = the root at slot 0 plus the fourteen ids mapped at 1 to 14; adding an id to the
        // table means raising this count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AuthCodeLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (EditText) bindings[4]
                , (EditText) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
        );
        // Slot 0 is the root, cast to ConstraintLayout; a root of any other type in the layout
        // makes this cast throw during construction.
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field and tag is set before the first rebind is requested.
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
        // No variables are declared, so nothing is stored; true is returned for every id and
        // value.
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
