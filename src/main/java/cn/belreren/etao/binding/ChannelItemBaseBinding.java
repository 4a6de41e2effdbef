/*
 * Holds the icon, root and name views of a channel item for subclasses. Each view is stored once
 * in the constructor as a public final field, and localFieldCount is passed through to
 * ViewDataBinding unchanged.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ChannelItemBaseBinding extends ViewDataBinding {

    public final ImageView mIcon;
    public final ConstraintLayout mRootView;
    public final TextView mName;


    /**
     * The three views are assigned in parameter order. A subclass must pass them as icon, root and
     * name.
     */
    protected ChannelItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     ImageView icon,
                                     ConstraintLayout rootView,
                                     TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
        this.mRootView = rootView;
        this.mName = name;
    }

}
