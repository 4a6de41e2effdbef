/*
 * Abstract binding base that keeps one ImageView, emptyImage, as a final public field set in the
 * constructor; the other arguments go to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class EmptyImageBaseBinding extends ViewDataBinding {
    public final ImageView emptyImage;

    protected EmptyImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
    }

}
