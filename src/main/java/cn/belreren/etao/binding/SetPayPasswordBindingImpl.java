/*
 * Finds the eight views of a layout, including a PassWordEditText, and hands them to
 * SetPayPasswordBinding. The array from mapBindings is indexed by the slots in sViewsWithIds. The
 * private constructor casts each slot, tags the root with this binding and schedules a rebind. No
 * data is bound, so hasPendingBindings only shows whether a requested rebind has run yet.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.utils.PassWordEditText;

public class SetPayPasswordBindingImpl extends SetPayPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The eight ids take slots 1 to 8, and the root stays in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.gl_1, 2);
        sViewsWithIds.put(R.id.gl_2, 3);
        sViewsWithIds.put(R.id.tv_set_hit, 4);
        sViewsWithIds.put(R.id.et_pw, 5);
        sViewsWithIds.put(R.id.tv_pw_atypism, 6);
        sViewsWithIds.put(R.id.gl_3, 7);
        sViewsWithIds.put(R.id.tv_complete, 8);
    }

    public SetPayPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots in all: the root plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SetPayPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass order, so et_pw from slot 5 comes first and gl_3 from
        // slot 7 is the fourth.
        super(bindingComponent, root, 0
            , (PassWordEditText) bindings[5]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (Guideline) bindings[7]
            , (Toolbar) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them to zero in one locked step; with no bound data, nothing
        // else needs updating.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
