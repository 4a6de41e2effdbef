/*
 * Abstract data-binding base that exposes one ListView as listView, set once from the view a
 * subclass constructor passes.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

public abstract class ListBaseBinding2 extends ViewDataBinding {

    public final ListView listView;


    protected ListBaseBinding2(Object bindingComponent, View root, int localFieldCount, ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }
}
