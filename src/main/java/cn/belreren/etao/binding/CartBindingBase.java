/*
 * Holds view references for a layout with two buttons, a check box, two text views, a relative
 * layout and a toolbar, stored once in the constructor as public final fields.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CartBindingBase extends ViewDataBinding {
    public final Button deleteButton;
    public final Button closingButton;
    public final CheckBox checkAllBox;
    /**
     * Typed as TextView, so the view a subclass casts into this slot must be a TextView.
     */
    public final TextView scanView;
    public final RelativeLayout bottomLayout;
    public final Toolbar toolbar;
    public final TextView checkAllText;

    /**
     * Each view argument lands in the field of the same position, so subclasses must pass them in
     * exactly this order. localFieldCount goes unchanged to ViewDataBinding; CartBinding passes 0.
     */
    protected CartBindingBase(Object bindingComponent, View root_, int localFieldCount,
                              Button deleteButton, Button closingButton, CheckBox checkAllBox,
                              TextView scanView, RelativeLayout bottomLayout, Toolbar toolbar,
                              TextView checkAllText) {
        super(bindingComponent, root_, localFieldCount);
        this.deleteButton = deleteButton;
        this.closingButton = closingButton;
        this.checkAllBox = checkAllBox;
        this.scanView = scanView;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.checkAllText = checkAllText;
    }
}
