/*
 * Abstract holder for a selectable type item: a root ConstraintLayout, a selection ImageView and a
 * type TextView, each final and handed in once by a subclass, with no bound variables.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemTypeSelectBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView ivSelect;
    public final TextView tvType;

    protected ItemTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, ImageView ivSelect, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivSelect = ivSelect;
        this.tvType = tvType;
    }
}
