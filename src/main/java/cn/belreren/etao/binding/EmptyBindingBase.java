/*
 * Base for bindings whose layouts expose no named views; it only forwards the component, root view
 * and observed-field count to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmptyBindingBase extends ViewDataBinding {
    protected EmptyBindingBase(Object bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
}
