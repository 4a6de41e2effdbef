/*
 * Abstract base for a binding whose layout has an action button, floating button, list, toolbar
 * and title text; it exposes those views as public final fields that concrete subclasses fill once
 * through the constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    public final Button actionButton;
    public final FloatingActionButton floatingButton;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleText;

	protected ToolbarRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
		Button actionButton, FloatingActionButton floatingButton, RecyclerView recyclerView,
		Toolbar toolbar, TextView titleText) {
		// Each reference is set once here and cannot change, since the fields are final.
		super(bindingComponent, root, localFieldCount);
		this.actionButton = actionButton;
		this.floatingButton = floatingButton;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
		this.titleText = titleText;
	}
}
