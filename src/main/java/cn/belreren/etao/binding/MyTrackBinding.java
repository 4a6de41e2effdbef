/*
 * Binds an inflated my-track layout to the views declared in ActivityMyTrackBinding. Twelve ids
 * get slots 1 to 12, mapBindings fills a thirteen-slot array, and the private constructor casts
 * each slot, the root included, and passes them all to the base. The only state kept here is a
 * one-bit dirty flag raised by invalidateAll and cleared by executeBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class MyTrackBinding extends ActivityMyTrackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each number is the id's slot in the array from mapBindings; slot 0 stays for the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_my_track, 1);
        viewIds.put(R.id.tv_edit, 2);
        viewIds.put(R.id.fl_content, 3);
        viewIds.put(R.id.rv_my_track, 4);
        viewIds.put(R.id.rl_collect_bottom, 5);
        viewIds.put(R.id.check_all_collect, 6);
        viewIds.put(R.id.tv_collect_check_all, 7);
        viewIds.put(R.id.btn_cancel, 8);
        viewIds.put(R.id.btn_collect_delete, 9);
        viewIds.put(R.id.go_to_purchase, 10);
        viewIds.put(R.id.tv_filter_purchase_num, 11);
        viewIds.put(R.id.iv_bezier, 12);
    }

    private long dirtyFlags = -1;

    public MyTrackBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 13 slots: twelve mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    private MyTrackBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0, the root, is passed as the fourth argument and must be a ConstraintLayout; slots
        // 10 and 12 must be CircleImageView views from the de.hdodenhof library, or their casts
        // throw.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[9]
                , (android.widget.CheckBox) bindings[6]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[3]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[4]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
        );
        // the root layout is held by the superclass
        this.rootLayout.setTag(null);
        // Recording this binding on the root, after its lookup tag is cleared, lets the library
        // find this binding from the view later.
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
            // The single bit marks everything stale; requestRebind then schedules executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a rebind is still due; the lock matches the one used when the
            // flags change.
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
            // Clearing under the lock means a later hasPendingBindings returns false until
            // invalidateAll runs again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
