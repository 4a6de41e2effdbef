/*
 * Binds a ten-slot layout made of three groups, each a ConstraintLayout, an ImageView and a
 * TextView found by ID, and passes them to ChannelTabsBaseBinding; the root ConstraintLayout stays
 * private. Nothing is data-bound: setVariable stores nothing and no observable fields are
 * registered. executeBindings only resets the dirty flags that the constructor and invalidateAll
 * set.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ChannelTabsBinding extends ChannelTabsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots come in threes, layout then icon then label, e.g. cl_interbrand 4,
        // iv_channels_interbrand 5, tv_interbrand 6; slot 0 is the root, which mapBindings fills
        // from its tag rather than from this table.
        sViewsWithIds.put(R.id.cl_hai_taotao, 1);
        sViewsWithIds.put(R.id.iv_channels_haitaotao, 2);
        sViewsWithIds.put(R.id.tv_hai_taotao, 3);
        sViewsWithIds.put(R.id.cl_interbrand, 4);
        sViewsWithIds.put(R.id.iv_channels_interbrand, 5);
        sViewsWithIds.put(R.id.tv_interbrand, 6);
        sViewsWithIds.put(R.id.cl_material, 7);
        sViewsWithIds.put(R.id.iv_channels_material, 8);
        sViewsWithIds.put(R.id.tv_material_channel, 9);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public ChannelTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChannelTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts regroup those triples by type, so the base receives the layouts 1, 4 and 7,
        // then the icons 2, 5 and 8, then the labels 3, 6 and 9; a slot whose view has another
        // runtime type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[7]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
