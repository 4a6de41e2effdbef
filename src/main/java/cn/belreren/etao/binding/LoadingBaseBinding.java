/*
 * Abstract binding base for a loading view that keeps the ConstraintLayout root, a ProgressBar and
 * a text label as final public fields. Because the root is public here, subclasses reach it
 * through rootLayout instead of a private field of their own.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class LoadingBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView loadingText;

    protected LoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ProgressBar progressBar
        , TextView loadingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }

}
