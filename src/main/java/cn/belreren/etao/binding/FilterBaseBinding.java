/*
 * Holds the clean and filter text views for subclasses. Each is stored once in the constructor as
 * a public final field, in parameter order.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class FilterBaseBinding extends ViewDataBinding {

    public final TextView mCleanText;
    public final TextView mFilterText;


    protected FilterBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView cleanText,
                                TextView filterText) {
        super(bindingComponent, root, localFieldCount);
        this.mCleanText = cleanText;
        this.mFilterText = filterText;
    }

}
