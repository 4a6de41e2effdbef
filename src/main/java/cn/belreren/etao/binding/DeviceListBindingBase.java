/*
 * Keeps an image view, a recycler view, a frame layout and a toolbar as public final fields,
 * filled once by a subclass such as DeviceListBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class DeviceListBindingBase extends ViewDataBinding {
    public final ImageView scanView;
    public final RecyclerView deviceList;
    public final FrameLayout rootContainer;
    public final Toolbar toolbar;

    /**
     * Arguments are stored by position, so a subclass must pass them in this order;
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    protected DeviceListBindingBase(Object bindingComponent, View root_, int localFieldCount, ImageView scanView, RecyclerView deviceList, FrameLayout rootContainer, Toolbar toolbar)
    {
        super(bindingComponent, root_, localFieldCount);
        this.scanView = scanView;
        this.deviceList = deviceList;
        this.rootContainer = rootContainer;
        this.toolbar = toolbar;
    }
}
