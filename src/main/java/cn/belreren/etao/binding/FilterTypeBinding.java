/*
 * Abstract holder for a selectable type row: a root ConstraintLayout, a selection ImageView and a
 * type TextView, fixed at construction and exposed as final fields that callers update directly,
 * with no bound variables.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class FilterTypeBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView ivSelect;
    public final TextView tvType;

    protected FilterTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, ImageView ivSelect, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivSelect = ivSelect;
        this.tvType = tvType;
    }
}
