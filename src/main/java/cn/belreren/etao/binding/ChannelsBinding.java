/*
 * Binds a fifteen-slot channels layout. The RecyclerView, the container and four channel groups
 * are looked up by ID and handed to ChannelsBaseBinding, while the root ConstraintLayout is kept
 * privately. No variables or observable fields are bound, so after the constructor requests a
 * first pass, executeBindings does nothing but reset the dirty flags.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;

public class ChannelsBinding extends ChannelsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is absent because mapBindings fills it with the root from its tag; from slot 3
        // on, each channel takes three slots (layout, icon, label), e.g. cl_platinum 12,
        // iv_channels_platinum 13, tv_platinum_channel 14.
        sViewsWithIds.put(R.id.rv_channels, 1);
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.cl_hai_taotao, 3);
        sViewsWithIds.put(R.id.iv_channels_haitaotao, 4);
        sViewsWithIds.put(R.id.tv_hai_taotao, 5);
        sViewsWithIds.put(R.id.cl_interbrand, 6);
        sViewsWithIds.put(R.id.iv_channels_interbrand, 7);
        sViewsWithIds.put(R.id.tv_interbrand, 8);
        sViewsWithIds.put(R.id.cl_material, 9);
        sViewsWithIds.put(R.id.iv_channels_material, 10);
        sViewsWithIds.put(R.id.tv_material_channel, 11);
        sViewsWithIds.put(R.id.cl_platinum, 12);
        sViewsWithIds.put(R.id.iv_channels_platinum, 13);
        sViewsWithIds.put(R.id.tv_platinum_channel, 14);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public ChannelsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ChannelsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the ChannelsBaseBinding constructor, not slot order: slot 2 becomes
        // clContainer, slots 3, 6, 9 and 12 the four layouts, 4, 7, 10 and 13 the icons, slot 1
        // rvChannels, and 5, 8, 11 and 14 the labels.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that located the root during mapping, then setRootTag stores this binding
        // on root so it can be looked up from the view.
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
