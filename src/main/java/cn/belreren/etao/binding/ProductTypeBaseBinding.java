/*
 * Holds the icon and name views of a product type item for subclasses. Each is stored once in the
 * constructor as a public final field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ProductTypeBaseBinding extends ViewDataBinding {

    public final ImageView mIcon;
    public final TextView mName;


    protected ProductTypeBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     ImageView icon,
                                     TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
        this.mName = name;
    }

}
