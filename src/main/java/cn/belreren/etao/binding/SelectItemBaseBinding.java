/*
 * Base binding holding a root ConstraintLayout, a selection ImageView and a type TextView as
 * public final fields. A subclass constructor resolves them from its layout and passes them upward
 * once, together with its local field count.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SelectItemBaseBinding extends ViewDataBinding {
    public final android.support.constraint.ConstraintLayout root;
    public final android.widget.ImageView ivSelect;
    public final android.widget.TextView tvType;

    protected SelectItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.support.constraint.ConstraintLayout root
            , android.widget.ImageView ivSelect
            , android.widget.TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ivSelect = ivSelect;
        this.tvType = tvType;
    }

}
