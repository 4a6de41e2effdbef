/*
 * Abstract holder for a type text item, exposing its root ConstraintLayout and type TextView as
 * final fields set once by a subclass.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class ItemTypeTextBinding extends ViewDataBinding {
    public final ConstraintLayout clScreenType;
    public final TextView tvType;

    protected ItemTypeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clScreenType, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clScreenType = clScreenType;
        this.tvType = tvType;
    }
}
