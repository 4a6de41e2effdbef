/*
 * Holds a RecyclerView, a Toolbar and a TextView of one layout as public final fields, set once by
 * a subclass constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractNextBinding extends ViewDataBinding {

    public final RecyclerView recyclerview;
    public final Toolbar toolbar;
    public final TextView tvNext;

    /**
     * Subclasses pass the recycler view first, then the toolbar, then tvNext, whatever their own
     * slot order.
     */
    protected AbstractNextBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerview,
                                  Toolbar toolbar, TextView tvNext) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
        this.tvNext = tvNext;
    }
}
