/*
 * Abstract binding base that exposes a ConstraintLayout root, an icon ImageView and a title
 * TextView as final public fields. Subclasses pass these three views after the three
 * ViewDataBinding arguments, which go straight to the parent. Because the root is a public field
 * here, subclasses can reach it without a private field of their own.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBaseBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;

    protected ImageTextBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView iconImage
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

}
