/*
 * Holds the two footer TextViews as public final fields, so callers reach them directly. A
 * subclass constructor must pass them in parameter order, look-all first and then more.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class FooterMoreBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView tvFooterLookAll;
    @NonNull
    public final TextView tvFooterMore;

    protected FooterMoreBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView tvFooterLookAll
        , TextView tvFooterMore
        ) {
        // The superclass constructor must run before the fields are assigned; Java requires
        // super() to come first.
        super(bindingComponent, root, localFieldCount);
        this.tvFooterLookAll = tvFooterLookAll;
        this.tvFooterMore = tvFooterMore;
    }
}
