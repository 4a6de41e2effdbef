/*
 * Abstract data-binding base exposing an ImageView as icon and a TextView as text, both set once
 * from the views a subclass constructor passes.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTextBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView text;


    protected IconTextBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.text = text;
    }
}
