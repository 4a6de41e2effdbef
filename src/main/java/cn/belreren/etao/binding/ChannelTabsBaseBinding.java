/*
 * Holds the views of a row of three channel entries, each made of a ConstraintLayout container, an
 * icon and a label, for a concrete subclass to pass in once. It declares no variable, so titles
 * and icons are set on these fields by code outside this class.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the binding of layout item_home_recycler_sub_channels_old (bound by ChannelTabsBinding).
 * It holds the views that have ids or bound values.
 */
public abstract class ChannelTabsBaseBinding extends ViewDataBinding {

    /**
     * Fields come in three triples, one per channel: container, icon and label.
     */
    public final ConstraintLayout clHaiTaotao;
    public final ConstraintLayout clInterbrand;
    public final ConstraintLayout clMaterial;
    public final ImageView ivChannelsHaitaotao;
    public final ImageView ivChannelsInterbrand;
    public final ImageView ivChannelsMaterial;
    public final TextView tvHaiTaotao;
    public final TextView tvInterbrand;
    public final TextView tvMaterialChannel;

    /**
     * Arguments go three containers, then three icons, then three labels, each group in the same
     * channel order, so the subclass call must follow that pattern.
     */
    protected ChannelTabsBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clHaiTaotao,
            ConstraintLayout clInterbrand,
            ConstraintLayout clMaterial,
            ImageView ivChannelsHaitaotao,
            ImageView ivChannelsInterbrand,
            ImageView ivChannelsMaterial,
            TextView tvHaiTaotao,
            TextView tvInterbrand,
            TextView tvMaterialChannel) {
        super(bindingComponent, root, localFieldCount);
        this.clHaiTaotao = clHaiTaotao;
        this.clInterbrand = clInterbrand;
        this.clMaterial = clMaterial;
        this.ivChannelsHaitaotao = ivChannelsHaitaotao;
        this.ivChannelsInterbrand = ivChannelsInterbrand;
        this.ivChannelsMaterial = ivChannelsMaterial;
        this.tvHaiTaotao = tvHaiTaotao;
        this.tvInterbrand = tvInterbrand;
        this.tvMaterialChannel = tvMaterialChannel;
    }
}
