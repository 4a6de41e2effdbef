/*
 * Binds a layout with a toolbar, an image view, a frame layout and a recycler view. mapBindings
 * fills a 5-slot array, with slot 0 for the root and slots 1 to 4 from viewsWithIds, and the four
 * child views go to DeviceListBindingBase as public fields. There are no variables, so
 * executeBindings only clears the dirty flags raised by invalidateAll.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.belreren.etao.R;

public class DeviceListBinding extends DeviceListBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.tb_my_divice, 1);
        viewsWithIds.put(R.id.iv_divice_scan, 2);
        viewsWithIds.put(R.id.root_container, 3);
        viewsWithIds.put(R.id.rl_device_list, 4);
    }


    public DeviceListBinding(android.databinding.DataBindingComponent bindingComponent, View root_) {
        // Size 5 is one above the highest slot in viewsWithIds.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 5, includes, viewsWithIds));
    }

    private DeviceListBinding(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Order follows the base parameters: slot 2 becomes scanView, slot 4 deviceList, slot 3
        // rootContainer and slot 1 toolbar; a different view class in the layout makes the
        // matching cast throw.
        super(bindingComponent, root_, 0,
                (ImageView) bindings[2],
                (RecyclerView) bindings[4],
                (FrameLayout) bindings[3],
                (Toolbar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        return false;
    }

    @Override
    protected void executeBindings() {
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

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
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
