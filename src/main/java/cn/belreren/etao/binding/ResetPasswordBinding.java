/*
 * Binds the password reset layout. A table maps ten view ids to slots 1 to 10, mapBindings fills
 * them from the root view, and the private constructor casts each slot and passes it to
 * AbstractResetPasswordBinding in that class's parameter order. No variables or observable fields
 * exist, so invalidateAll only sets a dirty flag and schedules a pass, and executeBindings only
 * clears it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ResetPasswordBinding extends AbstractResetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_reset_password, 1);
        sViewsWithIds.put(R.id.et_input_new_password, 2);
        sViewsWithIds.put(R.id.iv_delete_new_password, 3);
        sViewsWithIds.put(R.id.iv_new_password_eyes, 4);
        sViewsWithIds.put(R.id.new_password_line, 5);
        sViewsWithIds.put(R.id.et_input_confirm_password, 6);
        sViewsWithIds.put(R.id.iv_delete_again_password, 7);
        sViewsWithIds.put(R.id.iv_confirm_password_eyes, 8);
        sViewsWithIds.put(R.id.confir_password_line, 9);
        sViewsWithIds.put(R.id.tv_to_login, 10);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ResetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 and the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slot order and argument order differ. For example, slot 9, R.id.confir_password_line, is
        // the first argument and becomes confirPasswordLine, while slot 2,
        // R.id.et_input_new_password, is third and becomes etInputNewPassword. Swapping two
        // same-typed slots would still compile.
        super(bindingComponent, root, 0
                , (View) bindings[9]
                , (EditText) bindings[6]
                , (EditText) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (View) bindings[5]
                , (Toolbar) bindings[1]
                , (TextView) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tag cleared first, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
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
            // Reading and zeroing under the lock means a later invalidateAll starts a fresh
            // pending pass.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
}
