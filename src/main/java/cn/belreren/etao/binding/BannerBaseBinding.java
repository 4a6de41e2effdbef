/*
 * Abstract data binding base that holds the two views a banner layout exposes, an ImageView and a
 * ConvenientBanner, as public final fields that subclass constructors set once through the
 * protected constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;

public abstract class BannerBaseBinding extends ViewDataBinding {
    public final ImageView ivMiddleBanner;
    public final ConvenientBanner threeDContainer;

    protected BannerBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivMiddleBanner, ConvenientBanner threeDContainer) {
        super(bindingComponent, root, localFieldCount);
        this.ivMiddleBanner = ivMiddleBanner;
        this.threeDContainer = threeDContainer;
    }

}
