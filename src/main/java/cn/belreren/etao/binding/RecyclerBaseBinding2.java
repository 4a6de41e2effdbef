/*
 * Abstract data-binding base that exposes one RecyclerView as recyclerView, stored once from the
 * view a subclass constructor passes in.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerBaseBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;


    protected RecyclerBaseBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
