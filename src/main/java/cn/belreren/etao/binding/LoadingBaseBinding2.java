/*
 * Abstract data-binding base for a loading layout that stores a FrameLayout, a ConstraintLayout
 * and a TextView from the subclass constructor. Because rootLayout is held here, subclasses reach
 * the root through this field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class LoadingBaseBinding2 extends ViewDataBinding {
    public final FrameLayout loadingLayout;
    public final ConstraintLayout rootLayout;
    public final TextView loadingText;


    protected LoadingBaseBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout loadingLayout, ConstraintLayout rootLayout, TextView loadingText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.rootLayout = rootLayout;
        this.loadingText = loadingText;
    }
}
