/*
 * Abstract data-binding base for layouts with one ImageView; the view a subclass constructor
 * passes in is exposed as the public icon field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class IconBaseBinding extends ViewDataBinding {
    public final ImageView icon;

    protected IconBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
