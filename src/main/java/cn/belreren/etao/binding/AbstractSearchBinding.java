/*
 * Holds the views of a search screen as public final fields assigned once by a subclass
 * constructor: a history list, its container and two text views.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractSearchBinding extends ViewDataBinding {

    public final RecyclerView rvSearchHistory;
    public final LinearLayout historyContainer;
    public final TextView tvCleanSearchHistory;
    public final TextView tvHistory;

    /**
     * The argument types are distinct except for the two TextViews, so tvCleanSearchHistory and
     * tvHistory are the only pair that can be swapped without a compile error.
     */
    protected AbstractSearchBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvSearchHistory,
                                    LinearLayout historyContainer, TextView tvCleanSearchHistory, TextView tvHistory) {
        super(bindingComponent, root, localFieldCount);
        this.rvSearchHistory = rvSearchHistory;
        this.historyContainer = historyContainer;
        this.tvCleanSearchHistory = tvCleanSearchHistory;
        this.tvHistory = tvHistory;
    }
}
