/*
 * Exposes the root ConstraintLayout of its layout as a public final field, set once by the
 * subclass constructor after the parent constructor records the root.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

/**
 * Binding of the empty coupon cell, whose root the adapter sizes like a grid item.
 */
public abstract class ConstrainedRootBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected ConstrainedRootBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
