/*
 * Abstract binding base that keeps a ProgressBar and a loading TextView as final public fields.
 * The root view stays with the subclass, and the first three constructor arguments go to
 * ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView loadingText;

    protected ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView loadingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }

}
