/*
 * Binds a four-view layout (a toolbar, an image and two texts) through HeaderBindingBase.
 * mapBindings fills a five-slot array with the root at slot 0, and the constructor passes the
 * slots on and marks the binding dirty. Later rebinds only reset dirtyFlags under the lock, since
 * no variables are bound.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class AlipayInfoBinding extends HeaderBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned in the static block below, which numbers the four ids 1 to 4 in the order listed.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_alipay_info, 1);
        sViewsWithIds.put(R.id.iv_alipay_icon, 2);
        sViewsWithIds.put(R.id.tv_current_bind_alipay, 3);
        sViewsWithIds.put(R.id.tv_modification_alipay, 4);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public AlipayInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AlipayInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the image first, so bindings[2] precedes the toolbar from bindings[1],
        // then the two texts from slots 3 and 4.
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[2],
                (Toolbar) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        // Setting the flag before requestRebind means the scheduled executeBindings and any
        // hasPendingBindings call see work pending.
        synchronized (this) {
            this.dirtyFlags = 1;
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
