/*
 * Gives layouts with no named views a common base that only forwards the component, root view and
 * observable field count to the data binding base class.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseDataBinding extends ViewDataBinding {

    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
