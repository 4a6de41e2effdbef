/*
 * Holds the single label view of a ranking item for subclasses, stored once in the constructor as
 * a public final field.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class RankingItemBaseBinding extends ViewDataBinding {

    public final TextView mLabel;


    protected RankingItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.mLabel = label;
    }

}
