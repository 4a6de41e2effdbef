/*
 * Abstract data binding base that exposes the views of a channels layout as public final fields: a
 * RecyclerView, a container ConstraintLayout, and four groups, each with a ConstraintLayout, an
 * ImageView and a TextView. Subclasses resolve the views and pass them to the protected
 * constructor, which only stores them. The fields never change after that.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 频道基类
 */

public abstract class ChannelsBaseBinding extends ViewDataBinding {
    public final ConstraintLayout clContainer;
    public final ConstraintLayout haiTaotaoLayout;
    public final ConstraintLayout interbrandLayout;
    public final ConstraintLayout materialLayout;
    public final ConstraintLayout platinumLayout;
    public final ImageView haiTaotaoIcon;
    public final ImageView interbrandIcon;
    public final ImageView materialIcon;
    public final ImageView platinumIcon;
    public final RecyclerView rvChannels;
    public final TextView haiTaotaoLabel;
    public final TextView interbrandLabel;
    public final TextView materialLabel;
    public final TextView platinumLabel;

    /**
     * This parameter order fixes the order in which subclasses must pass arguments;
     * ChannelsBinding relies on it, sending slot 2 as clContainer, slot 3 as haiTaotaoLayout and
     * slot 1 as rvChannels.
     */
    protected ChannelsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout clContainer
            , ConstraintLayout haiTaotaoLayout
            , ConstraintLayout interbrandLayout
            , ConstraintLayout materialLayout
            , ConstraintLayout platinumLayout
            , ImageView haiTaotaoIcon
            , ImageView interbrandIcon
            , ImageView materialIcon
            , ImageView platinumIcon
            , RecyclerView rvChannels
            , TextView haiTaotaoLabel
            , TextView interbrandLabel
            , TextView materialLabel
            , TextView platinumLabel) {
        // localFieldCount goes to ViewDataBinding, which sizes its listener storage for observable
        // fields from it; ChannelsBinding passes 0, so no observables are tracked.
        super(bindingComponent, root, localFieldCount);
        this.clContainer = clContainer;
        this.haiTaotaoLayout = haiTaotaoLayout;
        this.interbrandLayout = interbrandLayout;
        this.materialLayout = materialLayout;
        this.platinumLayout = platinumLayout;
        this.haiTaotaoIcon = haiTaotaoIcon;
        this.interbrandIcon = interbrandIcon;
        this.materialIcon = materialIcon;
        this.platinumIcon = platinumIcon;
        this.rvChannels = rvChannels;
        this.haiTaotaoLabel = haiTaotaoLabel;
        this.interbrandLabel = interbrandLabel;
        this.materialLabel = materialLabel;
        this.platinumLabel = platinumLabel;
    }

}
