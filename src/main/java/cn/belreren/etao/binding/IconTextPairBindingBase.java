/*
 * Base binding that exposes a layout's icon ImageView and two TextViews as public final fields.
 * Each field is assigned once, right after ViewDataBinding's constructor runs. AlipayBindBinding
 * supplies the three views from its id slots 1 to 3.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

abstract public class IconTextPairBindingBase extends ViewDataBinding {

    public final android.widget.ImageView iconView;

    public final android.widget.TextView primaryText;

    public final android.widget.TextView secondaryText;

    protected IconTextPairBindingBase(Object _bindingComponent, View _root, int _localFieldCount
              , android.widget.ImageView iconView, android.widget.TextView primaryText, android.widget.TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
