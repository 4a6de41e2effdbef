/*
 * Holds the two ImageViews of one grid cell, the logo and the picture, for a concrete subclass
 * that finds them.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Binding of one picture or video cell of the find content grid.
 */
public abstract class VideoPicBinding extends ViewDataBinding {

    public final ImageView ivVideoLogo;
    public final ImageView picImage;

    /**
     * The logo comes before the picture, and the subclass must pass them in that order.
     */
    protected VideoPicBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivVideoLogo,
            ImageView picImage) {
        super(bindingComponent, root, localFieldCount);
        this.ivVideoLogo = ivVideoLogo;
        this.picImage = picImage;
    }
}
