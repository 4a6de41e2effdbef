package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Shared base that only forwards to ViewDataBinding; subclasses supply the view fields themselves.
 */
public abstract class BaseBinding extends ViewDataBinding {

    /**
     * @param bindingComponent The bindingComponent that is passed to ViewDataBinding constructors.
     * @param root             The View the Binding is associated with.
     * @param localFieldCount  number of fields that will be used in this binding.
     */
    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount is the number of observable fields the framework tracks for this
        // binding.
        super(bindingComponent, root, localFieldCount);
    }
}
