/*
 * Binds the device row layout with no variables. The constructor reads eight slots from the layout
 * and hands the seven texts to the base class in its parameter order. It then clears the root tag,
 * puts this binding on the root and requests a first pass. That pass only clears the dirty bit, so
 * every text shown comes from the caller.
 */
package cn.belreren.etao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;

/**
 * E-tao device row. It has no variables; the adapter fills the texts.
 */
public class DeviceItemBindingImpl extends DeviceItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow this order of ids: name, store, mall, activation date, remark,
        // action, modify info.
        sViewsWithIds.put(R.id.tv_etao_name, 1);
        sViewsWithIds.put(R.id.tv_belongs_to_store, 2);
        sViewsWithIds.put(R.id.tv_associated_mall, 3);
        sViewsWithIds.put(R.id.tv_activation_date, 4);
        sViewsWithIds.put(R.id.tv_device_remark, 5);
        sViewsWithIds.put(R.id.tv_device_action, 6);
        sViewsWithIds.put(R.id.tv_modify_info, 7);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven texts at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views alphabetically, so the slots are reordered. For
        // example, tvActivationDate comes from slot 4, tvAssociatedMall from 3 and tvEtaoName,
        // sixth in the list, from slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // bindings[0] is the root, and its tag is cleared before setRootTag stores this binding on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for every id although nothing is stored, so no variable ever reaches the
        // views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags and nothing more, because no view depends on bound data.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
