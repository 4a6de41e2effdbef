/*
 * Holds the error view, refresh layout and recycler view of a list screen as final public fields,
 * fixed by the constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.belreren.etao.widget.ErrorInterfaceView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ListBaseBinding extends ViewDataBinding {
    
    public final ErrorInterfaceView errorView;
    
    public final SmartRefreshLayout listRefresh;
    
    public final RecyclerView listView;

    /**
     * The views arrive already resolved and cast. localFieldCount is forwarded to ViewDataBinding
     * as the number of observable fields tracked.
     */
    protected ListBaseBinding(Object bindingComponent, View root, int localFieldCount, ErrorInterfaceView errorView, SmartRefreshLayout listRefresh, RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.errorView = errorView;
        this.listRefresh = listRefresh;
        this.listView = listView;
    }
}
