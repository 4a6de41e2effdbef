/*
 * Builds EtaoStoreBinding from an inflated tree for a layout that declares no variables, so once
 * the views are wired its only job is tracking a pending rebind. mapBindings returns a
 * fifteen-slot array. The private constructor casts slots 1 to 14 into the base fields and slot 0
 * into the root, then calls invalidateAll. mDirtyFlags, guarded by the instance lock, links
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.R;

public class EtaoStoreBindingImpl extends EtaoStoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Shares ids such as R.id.tb_binding_etao with EtaoMallBindingImpl's table, but the slots
        // differ: here R.id.tv_bind_toolbar_title takes slot 2 and R.id.cl_store_container sits at
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_binding_etao, 1);
        sViewsWithIds.put(R.id.tv_bind_toolbar_title, 2);
        sViewsWithIds.put(R.id.cl_store_container, 3);
        sViewsWithIds.put(R.id.til_binding_shops, 4);
        sViewsWithIds.put(R.id.iv_etao_shop, 5);
        sViewsWithIds.put(R.id.cl_domain_container, 6);
        sViewsWithIds.put(R.id.til_relate_shop, 7);
        sViewsWithIds.put(R.id.iv_relate_shop_down, 8);
        sViewsWithIds.put(R.id.tv_etao_name, 9);
        sViewsWithIds.put(R.id.et_etao_name, 10);
        sViewsWithIds.put(R.id.rl_remak, 11);
        sViewsWithIds.put(R.id.tv_remark, 12);
        sViewsWithIds.put(R.id.etao_store_remark, 13);
        sViewsWithIds.put(R.id.modify_etao_commit, 14);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Any nonzero value means a rebind is pending; -1 holds only until the constructor's
     * invalidateAll sets 1.
     */
    private long mDirtyFlags = -1L;

    public EtaoStoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private EtaoStoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (EditText) bindings[10]
                , (EditText) bindings[13]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[14]
                , (RelativeLayout) bindings[11]
                , (Toolbar) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag links root to this binding.
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // There are no variables to set; true is reported for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero local fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the clear happen together under the lock, so a concurrent invalidateAll is
        // not lost; no views change here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
