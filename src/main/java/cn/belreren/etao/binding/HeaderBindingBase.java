/*
 * Holds an image view, a toolbar and two text views as public final fields that a subclass fills
 * once through the constructor, passing localFieldCount on to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class HeaderBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Arguments are stored by position, so the subclass must keep this order.
     */
    protected HeaderBindingBase(Object bindingComponent, View root_, int localFieldCount, ImageView imageView, Toolbar toolbar, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
