/*
 * Binds a RelativeLayout root that holds a second RelativeLayout and a FrameLayout, handing both
 * to HomeContainerBindingBase. Only home_container is looked up by id; the inner RelativeLayout in
 * slot 1 is found by its layout tag, which is why its tag is cleared along with the root's. No
 * data is bound, so rebinding only resets dirtyFlags.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.belreren.etao.R;

public class HomeContainerBinding extends HomeContainerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Uses slot 2, not 1, because slot 1 is taken by the tagged inner RelativeLayout, and the
        // array of three also holds the root at 0.
        sViewsWithIds.put(R.id.home_container, 2);
    }

    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public HomeContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
            sViewsWithIds));
    }

    private HomeContainerBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The FrameLayout at slot 2 becomes frameContainer and the RelativeLayout at slot 1
        // becomes relativeContainer, in the base's parameter order.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2],
            (RelativeLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** {@inheritDoc} */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
