/*
 * Abstract binding base that keeps an icon ImageView and two TextViews, one for the tips and one
 * for the go-to-visit label, as final public fields set once in the constructor. The first three
 * constructor arguments go unchanged to ViewDataBinding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {
    public final ImageView emptyIcon;
    public final TextView tvEmptyTips;
    public final TextView tvGoToVisit;

    protected EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyIcon
        , TextView tvEmptyTips
        , TextView tvGoToVisit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.tvEmptyTips = tvEmptyTips;
        this.tvGoToVisit = tvGoToVisit;
    }

}
