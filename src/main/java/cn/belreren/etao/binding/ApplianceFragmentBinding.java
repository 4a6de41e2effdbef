/*
 * Binds a screen layout that has an app bar, a banner, two toolbars, a search text view, a cart
 * icon and a list inside a swipe-refresh root, and it has no data variables. The public
 * constructor finds the views with mapBindings and the id table. The private constructor casts
 * each array slot to its view type and hands it to the inherited fields. The dirty flag only
 * records whether the pass the constructor queued has run, because setVariable, onFieldChange and
 * executeBindings change no view.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class ApplianceFragmentBinding extends HomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view found by id its slot index. The private constructor reads the views back by
     * these same indices, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tb_appliance, 1);
        sViewsWithIds.put(R.id.iv_appliance_cart, 2);
        sViewsWithIds.put(R.id.abl_head_content, 3);
        sViewsWithIds.put(R.id.cb_home_top_banner, 4);
        sViewsWithIds.put(R.id.tb_appliance_search, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.rv_appliance, 7);
    }

    private long mDirtyFlags = -1L;

    public ApplianceFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 8 slots: slot 0 holds the root view and slots 1 to 7 hold the views listed in
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ApplianceFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.design.widget.AppBarLayout) bindings[3]
                , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[7]
                , (cn.belreren.etao.view.SmoothSwipeRefreshLayout) bindings[0]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.support.v7.widget.Toolbar) bindings[5]
        );
        // Clears the tag left on the root layout for lookup, now that the view has been resolved
        // into its field.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings() binds nothing, so this only schedules one empty pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
