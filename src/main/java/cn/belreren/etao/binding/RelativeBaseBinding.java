/*
 * Abstract ViewDataBinding base with no views or state of its own; it only forwards the three
 * constructor arguments to the parent.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RelativeBaseBinding extends ViewDataBinding {

    protected RelativeBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
