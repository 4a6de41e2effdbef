/*
 * Exposes the single LinearLayout that holds the included search toolbar, as a final public field
 * set once in the constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SearchBarBindingBase extends ViewDataBinding {

    public final LinearLayout searchBarContainer;

    protected SearchBarBindingBase(Object bindingComponent, View root,
            int localFieldCount, LinearLayout searchBarContainer) {
        super(bindingComponent, root, localFieldCount);
        this.searchBarContainer = searchBarContainer;
    }
}
