/*
 * Abstract holder for a home list item's image and name views plus the ListBean a subclass binds
 * into them. listBean is protected so the subclass's setter and executeBindings can share it.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.bean.home.ListBean;

public abstract class HomeListItemBaseBinding extends ViewDataBinding {

    public final ImageView ivImage;
    public final TextView tvName;
    protected ListBean listBean;

    protected HomeListItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivImage, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

}
