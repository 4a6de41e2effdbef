/*
 * Keeps final, public references to the two containers of the home container layout, set once from
 * the views the subclass resolves.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class HomeContainerBindingBase extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final RelativeLayout relativeContainer;

    /**
     * frameContainer comes before relativeContainer here, the reverse of their slot numbers in the
     * subclass.
     */
    protected HomeContainerBindingBase(Object bindingComponent, View root,
            int localFieldCount, FrameLayout frameContainer,
            RelativeLayout relativeContainer) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.relativeContainer = relativeContainer;
    }
}
