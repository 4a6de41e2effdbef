/*
 * Holds the single TextView of a one-view layout as a public final field, assigned once by a
 * subclass constructor. The binding component, root and local field count are passed straight to
 * ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

abstract public class SingleTextBindingBase extends ViewDataBinding {

    public final android.widget.TextView textView;

    protected SingleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
              , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
