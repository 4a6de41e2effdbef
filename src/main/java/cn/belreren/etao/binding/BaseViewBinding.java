/*
 * Abstract data-binding base that adds no views of its own and only forwards the three
 * ViewDataBinding constructor arguments.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseViewBinding extends ViewDataBinding {
    protected BaseViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
