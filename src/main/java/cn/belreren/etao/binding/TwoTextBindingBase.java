/*
 * Holds two TextViews as public final fields, assigned once from constructor arguments in the
 * order first, then second.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;

    /**
     * Both parameters are TextViews, so callers must keep the order, and a swap compiles silently.
     */
    protected TwoTextBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView tvFirst
        , TextView tvSecond
        ) {
        // The superclass constructor must run before the fields are set.
        super(bindingComponent, root, localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
