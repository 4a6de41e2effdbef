/*
 * Binds a layout with a toolbar, several text views, a list view, a recycler view and a relative
 * layout, looking up its views once and handing them to the base class. It carries no variables or
 * expressions. The constructor builds a 12-slot array through mapBindings, with slot 0 for the
 * root and each id in viewsWithIds filling the slot it maps to. A binding pass only clears the
 * dirty flags that invalidateAll sets, and hasPendingBindings reports whether one is still due.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class BuyProductBinding extends BuyProductBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 1 to 11; the array size in the public constructor must stay one above
     * the highest slot.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so a pending binding is reported even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tv_title1, 2);
        viewsWithIds.put(R.id.tv_title2, 3);
        viewsWithIds.put(R.id.tablayout, 4);
        viewsWithIds.put(R.id.tv_buy_product_detail, 5);
        viewsWithIds.put(R.id.tv_buy_product_detail_info, 6);
        viewsWithIds.put(R.id.tv_buy_product_recommend, 7);
        viewsWithIds.put(R.id.listview, 8);
        viewsWithIds.put(R.id.rv_coupon, 9);
        viewsWithIds.put(R.id.rl_no_data, 10);
        viewsWithIds.put(R.id.tv_str1, 11);
    }


    public BuyProductBinding(android.databinding.DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 12, includes, viewsWithIds));
    }

    private BuyProductBinding(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 8
        // (listview) comes first. Each cast must match the view class in the layout, or a
        // ClassCastException is thrown.
        super(bindingComponent, root_, 0,
                (ListView) bindings[8],
                (RelativeLayout) bindings[10],
                (RecyclerView) bindings[9],
                (LinearLayout) bindings[4],
                (Toolbar) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[11],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // After the root's tag is cleared, setRootTag links this binding to the root view and
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are held, so any id is ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock keeps a flag set by invalidateAll on another thread from being lost while the
        // flags are cleared here.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
