/*
 * Binds the home layout and has no data variables. The refresh layout itself is the root, so there
 * is no separate root field. mapBindings fills ten slots once, and the private constructor casts
 * them into HomeBaseBinding's views. The dirty word shared by invalidateAll, hasPendingBindings
 * and executeBindings only tracks whether a rebind is due.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.view.SmoothSwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class HomeBinding2  extends HomeBaseBinding {
    
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public HomeBinding2(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0 and the nine ids in the static block at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as homeRefresh. The rest follow the base constructor's order
        // rather than slot order; for example slot 9 (home_flb) goes third, as the floating
        // button.
        super(bindingComponent, root, 0, (ConvenientBanner)bindings[2], (AppBarLayout)bindings[1], (FloatingActionButton)bindings[9], (SmoothSwipeRefreshLayout)bindings[0], (Toolbar)bindings[3], (ImageView)bindings[7], (ConstraintLayout)bindings[4], (RecyclerView)bindings[8], (TextView)bindings[5], (TextView)bindings[6]);
        // homeRefresh is the root here, so this is the root-tag clear that must come before
        // setRootTag stores this binding.
        this.homeRefresh.setTag(null);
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
        sViewsWithIds.put(R.id.home_app_bar, 1);
        sViewsWithIds.put(R.id.cb_home_top_banner, 2);
        sViewsWithIds.put(R.id.home_toolbar, 3);
        sViewsWithIds.put(R.id.rl_tool_bar_container, 4);
        sViewsWithIds.put(R.id.tv_rich_scan, 5);
        sViewsWithIds.put(R.id.tv_search_result, 6);
        sViewsWithIds.put(R.id.iv_activity_res, 7);
        sViewsWithIds.put(R.id.rv_home, 8);
        sViewsWithIds.put(R.id.home_flb, 9);
    }
}
