/*
 * Wires the superior-info layout's four id-bearing views into SuperiorInfoBaseBinding. The static
 * table gives logo, name, telephone and address slots 1 to 4, mapBindings fills five entries with
 * the root at 0, and the private constructor reorders them for the base constructor. No variable
 * is bound, so executeBindings only clears the flag that invalidateAll sets.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class SuperiorInfoBinding extends SuperiorInfoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.iv_superior_logo, 1);
        viewsWithIds.put(R.id.tv_superior_name, 2);
        viewsWithIds.put(R.id.tv_superior_tel, 3);
        viewsWithIds.put(R.id.tv_superior_address, 4);
    }

    public SuperiorInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private SuperiorInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Address is slot 4 but the second argument, because the base constructor lists address
        // before name (slot 2) and telephone (slot 3).
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it, as this layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings stays true until the next executeBindings pass.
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
