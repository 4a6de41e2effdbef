/*
 * Stores the views of a superior screen, including the binding of a nested included layout, for
 * subclasses to fill in. Linking that nested binding to this one in the constructor lets its
 * changes and rebinds pass through this binding.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.belreren.etao.view.CustomExpandableListView;

public abstract class MySuperiorBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomExpandableListView expandableList;
    @NonNull
    public final SuperiorInfoBaseBinding includedLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;

    protected MySuperiorBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final CustomExpandableListView expandableList, final SuperiorInfoBaseBinding includedLayout, final NestedScrollView scrollView, final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.expandableList = expandableList;
        this.includedLayout = includedLayout;
        // Registers this binding as the container of the included binding, so a later
        // executeBindings here can also drive the child's pending updates.
        setContainedBinding(this.includedLayout);
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
