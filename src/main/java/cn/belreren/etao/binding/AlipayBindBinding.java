/*
 * Binds a layout made of a ConstraintLayout root holding one ImageView and two TextViews, all
 * located through the view id table. The three child views go to IconTextPairBindingBase as icon,
 * primary text and secondary text. The layout has no variables, so the cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears one dirty bit and never writes to the
 * views.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.R;

public class AlipayBindBinding extends IconTextPairBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // mapBindings puts the root in slot 0 and each listed id in its slot, so iv_alipay_icon
        // becomes iconView, tv_current_bind_alipay becomes primaryText and tv_modification_alipay
        // becomes secondaryText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_alipay_icon, 1);
        sViewsWithIds.put(R.id.tv_current_bind_alipay, 2);
        sViewsWithIds.put(R.id.tv_modification_alipay, 3);
    }

    private final android.support.constraint.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public AlipayBindBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 4 is the root plus the highest table index, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AlipayBindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // mapBindings has already read this tag, so clearing it leaves the root's tag null for app
        // code.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This schedules the first pass; hasPendingBindings stays true only until that pass clears
        // the bit.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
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
        synchronized(this) {
            // Copying and resetting the flags under the lock is all the pass does, and it makes
            // hasPendingBindings false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
}
