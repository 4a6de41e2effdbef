/*
 * Binds a layout with a root ConstraintLayout and nine views: a Toolbar, an EditText, a TabLayout
 * with two TabItems, two RelativeLayouts, a TextView and a plain View. mapBindings fills ten
 * slots, with the root at 0 and the ids at 1 to 9. The private constructor casts each slot and
 * passes them to ToolbarTabBaseBinding in that class's parameter order. There are no variables or
 * observed fields, so after construction the only state change is the dirty flag, set by
 * invalidateAll and cleared by executeBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class VerifyCodeLoginBinding extends ToolbarTabBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Each number is the id's slot in the bindings array; nine ids plus the root at 0 give the
        // 10 passed to mapBindings.
        viewsWithIds.put(R.id.tb_verify_code_login, 1);
        viewsWithIds.put(R.id.tv_next, 2);
        viewsWithIds.put(R.id.tl_outer_bound, 3);
        viewsWithIds.put(R.id.rl_add_image, 4);
        viewsWithIds.put(R.id.verify_code_line1, 5);
        viewsWithIds.put(R.id.tl_input_title, 6);
        viewsWithIds.put(R.id.ti_phone_number, 7);
        viewsWithIds.put(R.id.ti_auth_code, 8);
        viewsWithIds.put(R.id.et_input, 9);
    }

    public VerifyCodeLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private VerifyCodeLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: et_input from slot 9 comes first, ti_auth_code
        // (slot 8) comes before ti_phone_number (slot 7), and the plain View from slot 5 comes
        // last.
        super(bindingComponent, root, 0, (EditText) bindings[9], (RelativeLayout) bindings[4], (Toolbar) bindings[1], (TabItem) bindings[8], (TabItem) bindings[7], (TabLayout) bindings[6], (RelativeLayout) bindings[3], (TextView) bindings[2], (View) bindings[5]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
