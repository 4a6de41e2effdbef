/*
 * Connects an inflated month-performance layout to the typed view fields of its base class. A
 * static table gives fifteen view ids their slots, the public constructor has the binding library
 * fill an array from the view tree, and the private constructor casts each slot and hands it to
 * the base. Nothing is observed and no variable is kept, so the only state is a dirty flag that
 * invalidateAll raises, executeBindings clears and hasPendingBindings reports.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.belreren.etao.R;

public class MonthPerformanceBinding extends CalendarProgressBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each value is the id's slot in the array that mapBindings fills; slot 0 is kept for the
        // root, so numbering starts at 1 and no two ids may share a slot.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.head_view, 1);
        viewIds.put(R.id.goback_icon, 2);
        viewIds.put(R.id.current_year, 3);
        viewIds.put(R.id.goto_currentday, 4);
        viewIds.put(R.id.goto_currentmoth, 5);
        viewIds.put(R.id.goto_currentyear, 6);
        viewIds.put(R.id.month_view, 7);
        viewIds.put(R.id.ishaveperformance, 8);
        viewIds.put(R.id.goto_h5, 9);
        viewIds.put(R.id.buy_sum, 10);
        viewIds.put(R.id.creat_achievement, 11);
        viewIds.put(R.id.month_targer, 12);
        viewIds.put(R.id.month_cumulative, 13);
        viewIds.put(R.id.progressball_f, 14);
        viewIds.put(R.id.progressball, 15);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x1
     * before construction ends.
     */
    private long dirtyFlags = -1;

    public MonthPerformanceBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 16 slots are the fifteen mapped ids plus slot 0 for the root, so this count has to
        // grow with every id added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIds));
    }

    private MonthPerformanceBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order: slot 10 goes
        // first and slot 14 last. A view of another type at one of these ids makes the cast throw
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (cn.belreren.etao.view.CircleMonthView) bindings[7]
                , (cn.belreren.etao.view.ProgressBall) bindings[15]
                , (android.widget.FrameLayout) bindings[14]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the root's lookup tag and then recording this binding on the root lets the
        // library return this binding for that view later.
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
            // One bit is enough because nothing else is tracked; requestRebind then schedules a
            // pass that ends in executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Reading and clearing the flags in one locked step means a later hasPendingBindings
            // call returns false until invalidateAll runs again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
