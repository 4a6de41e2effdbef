/*
 * Binds an inflated personal-information layout to the views declared in PersonalInfoBaseBinding.
 * Nineteen ids get slots 1 to 19, mapBindings fills a twenty-slot array from the view tree, and
 * the private constructor casts every slot to the type the base constructor expects and passes
 * them on. No variables or observables are kept, so the only state is a one-bit dirty flag raised
 * by invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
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

public class PersonalInfoBinding extends PersonalInfoBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each id's value is its slot in the array from mapBindings; slot 0 is left for the root,
        // so the numbers run 1 to 19 without gaps or repeats.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tb_personal_information, 1);
        viewIds.put(R.id.tv_agency_name, 2);
        viewIds.put(R.id.et_agency_name, 3);
        viewIds.put(R.id.tv_only_show, 4);
        viewIds.put(R.id.tv_linkman, 5);
        viewIds.put(R.id.et_linkman, 6);
        viewIds.put(R.id.tv_linkman_only_show, 7);
        viewIds.put(R.id.tv_phone_code, 8);
        viewIds.put(R.id.et_phone_code, 9);
        viewIds.put(R.id.tv_phone_code_only_show, 10);
        viewIds.put(R.id.tv_alipay_account, 11);
        viewIds.put(R.id.et_alipay_account, 12);
        viewIds.put(R.id.tv_show_bind_or_unbound, 13);
        viewIds.put(R.id.tv_charter, 14);
        viewIds.put(R.id.tv_upload_charter, 15);
        viewIds.put(R.id.rl_click_to_upload, 16);
        viewIds.put(R.id.tv_upload_tips, 17);
        viewIds.put(R.id.tv_personal_information_address, 18);
        viewIds.put(R.id.tv_personal_information_remark, 19);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public PersonalInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 20 slots: nineteen mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIds));
    }

    private PersonalInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are cast in parameter order, not slot order. The ids named et_ (slots 3, 6, 9 and
        // 12) are received as TextView, which also accepts an EditText, since EditText extends
        // TextView. Slot 16 must be a RelativeLayout and slot 1 a Toolbar.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[17]
        );
        // The root in slot 0 must be a ConstraintLayout, or this cast throws.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, after its lookup tag is cleared, so the library
        // can return this binding from the view.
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
            // One bit stands for all of this binding's work; requestRebind then schedules
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock used to set and clear it.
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
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags here makes hasPendingBindings report false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
