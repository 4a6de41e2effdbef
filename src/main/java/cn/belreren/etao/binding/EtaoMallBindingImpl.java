/*
 * Builds EtaoMallBinding from an inflated tree for a layout with no variables. It casts fourteen
 * mapped views into fields and otherwise only tracks whether a rebind is due. Construction runs
 * mapBindings, casts each slot, keeps the root ConstraintLayout, links the root to this binding
 * and calls invalidateAll. The dirty flag raised there is consumed by executeBindings when the
 * rebind runs.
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

public class EtaoMallBindingImpl extends EtaoMallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers differ from field order: R.id.cl_domain_container at slot 5 is passed first
        // and becomes clDomainContainer, and R.id.cl_store_container at slot 2 is passed second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_binding_etao, 1);
        sViewsWithIds.put(R.id.cl_store_container, 2);
        sViewsWithIds.put(R.id.til_binding_shops, 3);
        sViewsWithIds.put(R.id.iv_etao_shop, 4);
        sViewsWithIds.put(R.id.cl_domain_container, 5);
        sViewsWithIds.put(R.id.til_relate_shop, 6);
        sViewsWithIds.put(R.id.et_etao_mall_url, 7);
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
     * Shared flag read by hasPendingBindings: -1 initially, 1 after invalidateAll and 0 once
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public EtaoMallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 = root slot 0 plus the fourteen ids at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private EtaoMallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (EditText) bindings[7]
                , (EditText) bindings[10]
                , (EditText) bindings[13]
                , (ImageView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[14]
                , (RelativeLayout) bindings[11]
                , (Toolbar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields and tags are set, so the requested rebind sees a complete
        // binding.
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
        // Accepts any variable id without storing anything and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields were registered with the base class.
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
