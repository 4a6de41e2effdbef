/*
 * Binds the classify layout and has no data variables. The public constructor has mapBindings fill
 * six slots; the private one casts slots 1 to 5 into ClassifyBaseBinding's views, tags the root
 * and invalidates. The dirty word shared by invalidateAll, hasPendingBindings and executeBindings
 * only records that a rebind is due.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ClassifyBinding  extends ClassifyBaseBinding {
    
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public ClassifyBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 and the five ids in the static block at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClassifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. Slots 3 and 4 become the two text views,
        // slot 2 (rg_classify_group) is taken as a LinearLayout, slot 1 becomes the toolbar and
        // slot 5 the pager. If a view type in the layout differs, the cast throws.
        super(bindingComponent, root, 0, (TextView)bindings[3], (TextView)bindings[4], (LinearLayout)bindings[2], (Toolbar)bindings[1], (ViewPager)bindings[5]);
        this.mRoot = (ConstraintLayout)bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the word under the lock is the whole pass, since nothing is bound.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_classify_title, 1);
        sViewsWithIds.put(R.id.rg_classify_group, 2);
        sViewsWithIds.put(R.id.rb_classify_search, 3);
        sViewsWithIds.put(R.id.rb_combination, 4);
        sViewsWithIds.put(R.id.vp_classify_container, 5);
    }
}
