/*
 * Binds an inflated superior screen whose content view contains an included layout that has its
 * own binding. A static include table and id table assign slots, mapBindings fills a six-slot
 * array, and the private constructor passes the child binding and views to MySuperiorBaseBinding.
 * The dirty flag takes bit 0x2 for a full invalidation and bit 0x1 for a change reported by the
 * child. invalidateAll, hasPendingBindings and executeBindings each forward to the child as well,
 * so parent and child refresh together.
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

public class MySuperiorBinding extends MySuperiorBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The include table is sized to the six slots; setIncludes says the view in slot 1
        // contains an include tagged item_my_superior_basic_info, whose binding is created from
        // that layout and stored in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1
                , new String[] {"item_my_superior_basic_info"}
                , new int[] {2}
                , new int[] {R.layout.item_my_superior_basic_info});
        // Plain ids take the remaining slots 3 to 5, after the root in 0, the container in 1 and
        // the child binding in 2.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tb_my_superior, 3);
        viewIds.put(R.id.sv_my_superior_container, 4);
        viewIds.put(R.id.elv_service_list, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;

    private long dirtyFlags = -1;

    public MySuperiorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private MySuperiorBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The count of 1 reserves one observed field, local id 0, which onFieldChange handles as
        // the included binding.
        super(bindingComponent, root, 1
                , (cn.belreren.etao.view.CustomExpandableListView) bindings[5]
                , (cn.belreren.etao.binding.SuperiorInfoBaseBinding) bindings[2]
                , (android.support.v4.widget.NestedScrollView) bindings[4]
                , (android.support.v7.widget.Toolbar) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the view that holds the include, so it must be a ConstraintLayout.
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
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
            // Bit 0x2 is kept apart from 0x1, the child-change bit, and the child is invalidated
            // too, so both bindings rebuild on the next pass.
            dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // clear.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 is observed; changes on any other local id return false, which
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((cn.belreren.etao.binding.SuperiorInfoBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(final cn.belreren.etao.binding.SuperiorInfoBaseBinding object, final int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole child binding changed; setting bit 0x1 and returning true
            // has the library request a rebind. Example: after invalidateAll the flags are 0x2, a
            // child change makes them 0x3, and executeBindings resets them to 0.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The child's pending bindings run after this binding's flags are cleared, so one pass
        // refreshes both.
        executeBindingsOn(includedLayout);
    }
}
