/*
 * Binds an inflated favorites layout to the view fields of FavoriteBaseBinding. Ten view ids are
 * given slots 1 to 10, mapBindings fills an eleven-slot array from the view tree, and the private
 * constructor casts and forwards each slot. No variables or observables are handled, so the only
 * state is a one-bit dirty flag set by invalidateAll and cleared by executeBindings.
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

public class MyFavoriteBinding extends FavoriteBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each id's number is its slot in the array from mapBindings; slot 0 holds the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tb_my_favorite, 1);
        viewIds.put(R.id.tl_favorite, 2);
        viewIds.put(R.id.snap_line, 3);
        viewIds.put(R.id.tv_collect_edit, 4);
        viewIds.put(R.id.fl_content, 5);
        viewIds.put(R.id.rl_my_favorite, 6);
        viewIds.put(R.id.rl_collect_bottom, 7);
        viewIds.put(R.id.check_all_collect, 8);
        viewIds.put(R.id.tv_collect_check_all, 9);
        viewIds.put(R.id.btn_collect_delete, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public MyFavoriteBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 11 slots: ten mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private MyFavoriteBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 10 (btn_collect_delete) is cast first, to become deleteButton, and slot 6
        // (rl_my_favorite) is passed on as the RecyclerView; the layout must hold exactly these
        // view types at these ids, or the cast throws.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[10]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (android.view.View) bindings[3]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.support.design.widget.TabLayout) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
        );
        // The root in slot 0 must be a ConstraintLayout for this cast to succeed.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // Raising the single bit marks the whole binding stale, and requestRebind then
            // schedules executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; the lock keeps this read consistent with
            // executeBindings clearing the flags.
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
            // The flags are cleared under the same lock that invalidateAll uses, so a request made
            // during this pass is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
