/*
 * Base for bindings with no named child views, forwarding only the component, root view and
 * observed-field count to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ContainerBindingBase extends ViewDataBinding {
    protected ContainerBindingBase(Object bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
}
