/*
 * Abstract data-binding base for a layout combining an EditText, an ImageView, a Toolbar and a
 * title TextView. The constructor takes them in that order and stores each in a public final
 * field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class InputToolbarBaseBinding extends ViewDataBinding {
    public final EditText editText;
    public final ImageView icon;
    public final Toolbar toolbar;
    public final TextView titleText;


    protected InputToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText editText, ImageView icon, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.icon = icon;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
