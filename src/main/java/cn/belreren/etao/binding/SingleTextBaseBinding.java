/*
 * Abstract binding base that keeps one TextView, tvApplianceTitle, as a final public field set in
 * the constructor; the other arguments go to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
    public final TextView tvApplianceTitle;

    protected SingleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvApplianceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvApplianceTitle = tvApplianceTitle;
    }

}
