/*
 * Binds the login layout through LoginBindingBase. mapBindings gathers the root ConstraintLayout
 * and sixteen id-marked views into a seventeen-slot array, and the private constructor casts each
 * slot, including the MorphButton, into the base class's order before marking the binding dirty.
 * No variables or observable fields exist, so dirtyFlags, guarded by the object lock, is the only
 * state the rebind methods share.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.view.MorphButton;

public class LoginBinding extends LoginBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * til_password at slot 7 is cast to RelativeLayout and second at 16 to a plain View; each cast
     * below must match the widget that id has in the layout, or construction fails with a
     * ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_etao_icon, 1);
        sViewsWithIds.put(R.id.rl_contains_popupwindow, 2);
        sViewsWithIds.put(R.id.et_user_name, 3);
        sViewsWithIds.put(R.id.iv_delete_account, 4);
        sViewsWithIds.put(R.id.iv_show_remember, 5);
        sViewsWithIds.put(R.id.login_line1, 6);
        sViewsWithIds.put(R.id.til_password, 7);
        sViewsWithIds.put(R.id.et_password, 8);
        sViewsWithIds.put(R.id.iv_delete_password, 9);
        sViewsWithIds.put(R.id.iv_eyes, 10);
        sViewsWithIds.put(R.id.login_line2, 11);
        sViewsWithIds.put(R.id.tv_register, 12);
        sViewsWithIds.put(R.id.tv_forget_password, 13);
        sViewsWithIds.put(R.id.tv_to_login, 14);
        sViewsWithIds.put(R.id.ll_user_agreement, 15);
        sViewsWithIds.put(R.id.second, 16);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes,
            sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The password input at bindings[8] is passed before the user name input at bindings[3],
        // and the MorphButton at slot 14 comes last.
        super(bindingComponent, root, 0, (EditText) bindings[8],
            (EditText) bindings[3], (ImageView) bindings[4],
            (ImageView) bindings[9], (ImageView) bindings[10],
            (ImageView) bindings[5], (LinearLayout) bindings[15],
            (View) bindings[6], (View) bindings[11],
            (RelativeLayout) bindings[2], (View) bindings[16],
            (RelativeLayout) bindings[7], (TextView) bindings[1],
            (TextView) bindings[13], (TextView) bindings[12],
            (MorphButton) bindings[14]);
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

    /**
     * Reports true until executeBindings zeroes the flag; right after construction it is true
     * because invalidateAll set the flag to 1.
     */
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

    /**
     * Always false, and with 0 passed as localFieldCount no field listener is registered to call
     * it.
     */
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
