/*
 * Abstract holder for a time list item, exposing its root ConstraintLayout and time TextView as
 * final fields set by the subclass.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class ItemTimeBinding extends ViewDataBinding {
    public final ConstraintLayout clScreenTime;
    public final TextView tvTime;

    protected ItemTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clScreenTime, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clScreenTime = clScreenTime;
        this.tvTime = tvTime;
    }
}
