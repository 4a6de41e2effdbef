/*
 * Wires a layout of one ViewPager, one ImageView, four TextViews and a RelativeLayout into
 * PagerLayoutBinding, with no data variables to bind. The constructor asks mapBindings for an
 * eight-slot array: the root sits at slot 0 and sViewsWithIds places each id-bearing view at slots
 * 1 to 7. It then casts those slots into the superclass constructor. After that, the dirty-flag
 * cycle is the only state. invalidateAll sets a flag and requests a rebind, and executeBindings
 * just clears the flag because there is no expression to evaluate.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class AnnualPerformanceBinding extends PagerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Every number here must
        // match an index cast in the private constructor, or a view lands in the wrong field or
        // fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.goback_icon, 2);
        sViewsWithIds.put(R.id.current_year, 3);
        sViewsWithIds.put(R.id.goto_currentday, 4);
        sViewsWithIds.put(R.id.goto_currentmoth, 5);
        sViewsWithIds.put(R.id.goto_currentyear, 6);
        sViewsWithIds.put(R.id.annual_performance_viewpager, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout2;
    /**
     * It starts as -1, so every bit is set. That makes hasPendingBindings report true from
     * construction until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public AnnualPerformanceBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AnnualPerformanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is the count of observed local fields. Casts follow the superclass parameter order,
        // not slot order; for example, slot 7, the ViewPager, is passed first.
        super(bindingComponent, root, 0
            , (ViewPager) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[1]
            );
        this.rootLayout2 = (LinearLayout) bindings[0];
        // Only the root layout needs its tag cleared here; setRootTag then records this binding on
        // the root view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses, because there are no variables.
                mDirtyFlags = 0x1L;
        }
        // It is called outside the lock, so scheduling the rebind doesn't hold this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It reports true for any id even though nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }
}
