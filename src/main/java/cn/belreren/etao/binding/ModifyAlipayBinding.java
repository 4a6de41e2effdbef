/*
 * Binds a form layout with sixteen id-marked views through ActivityModifyAlipayBinding.
 * mapBindings fills a seventeen-slot array with the root ConstraintLayout at 0, and the private
 * constructor casts the slots into the superclass's order and marks the binding dirty. After that
 * only dirtyFlags changes, read and cleared under the object lock, because no variables or
 * observable fields are bound.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ModifyAlipayBinding extends ActivityModifyAlipayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four of these ids (code_container, rl_code, rl_input_alipay_container, rl_alipay) are cast
     * to RelativeLayout below, and line and new_alipay_line are cast to plain View.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tb_modify_alipay, 1);
        sViewsWithIds.put(R.id.tv_modify_title, 2);
        sViewsWithIds.put(R.id.code_container, 3);
        sViewsWithIds.put(R.id.rl_code, 4);
        sViewsWithIds.put(R.id.tv_bound_account, 5);
        sViewsWithIds.put(R.id.et_input_auth_code, 6);
        sViewsWithIds.put(R.id.tv_get_auth_code, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.code_next_step, 9);
        sViewsWithIds.put(R.id.rl_input_alipay_container, 10);
        sViewsWithIds.put(R.id.rl_alipay, 11);
        sViewsWithIds.put(R.id.et_auth_input_num, 12);
        sViewsWithIds.put(R.id.new_alipay_line, 13);
        sViewsWithIds.put(R.id.tv_etao_tips, 14);
        sViewsWithIds.put(R.id.tv_tips_content, 15);
        sViewsWithIds.put(R.id.tv_alipay_next_step, 16);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ModifyAlipayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes,
            sViewsWithIds));
    }

    private ModifyAlipayBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Superclass order is unrelated to slot order: the container at bindings[3] leads, then
        // code_next_step at slot 9 as a TextView, the two inputs at 12 and 6, and the lines at 8
        // and 13; the list ends with tv_modify_title at 2 and tv_tips_content at 15.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3],
            (TextView) bindings[9], (EditText) bindings[12],
            (EditText) bindings[6],
            (View) bindings[8], (View) bindings[13],
            (RelativeLayout) bindings[11],
            (RelativeLayout) bindings[4], (RelativeLayout) bindings[10],
            (Toolbar) bindings[1],
            (TextView) bindings[16], (TextView) bindings[5],
            (TextView) bindings[14], (TextView) bindings[7],
            (TextView) bindings[2],
            (TextView) bindings[15]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so a first pass is scheduled even though
        // nothing has changed.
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
        // Only resets the flag; the layout's views get no values from this binding.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
