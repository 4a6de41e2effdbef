package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for a type-text item: a container and one type TextView.
 */
public abstract class ItemTypeTextBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextView typeText;

    protected ItemTypeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.typeText = typeText;
    }
}
