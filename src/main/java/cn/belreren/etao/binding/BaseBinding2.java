/*
 * An abstract data-binding base class whose constructor passes its three arguments straight to
 * ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseBinding2 extends ViewDataBinding {
    protected BaseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
