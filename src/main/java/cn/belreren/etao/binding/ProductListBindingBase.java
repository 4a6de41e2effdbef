/*
 * Keeps the single productList TextView as a public final field set by the subclass constructor,
 * passing localFieldCount on to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ProductListBindingBase extends ViewDataBinding {
    public final TextView productList;

    protected ProductListBindingBase(Object bindingComponent, View root_, int localFieldCount, TextView productList) {
        super(bindingComponent, root_, localFieldCount);
        this.productList = productList;
    }
}
