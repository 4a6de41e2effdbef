/*
 * Abstract base that only forwards the component, root and field count to ViewDataBinding, adding
 * no views.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class LinearBindingBase extends ViewDataBinding {

    protected LinearBindingBase(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
