/*
 * Holds ten views of the home screen as final public fields, so subclasses and callers can reach
 * them without lookups. The fields cover the refresh layout, app bar, banner, toolbar, list and
 * floating button, and are fixed by the constructor.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.view.SmoothSwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;

public abstract class HomeBaseBinding extends ViewDataBinding {
    
    public final ConvenientBanner cbHomeTopBanner;
    
    public final AppBarLayout homeAppBar;
    
    public final FloatingActionButton homeFlb;
    
    public final SmoothSwipeRefreshLayout homeRefresh;
    
    public final Toolbar homeToolbar;
    
    public final ImageView activityImage;
    
    public final ConstraintLayout toolbarContainer;
    
    public final RecyclerView rvHome;
    
    public final TextView richScanText;
    
    public final TextView searchResultText;

    /**
     * Takes views that the subclass has already resolved and cast. localFieldCount goes to
     * ViewDataBinding as the number of observable fields tracked. In HomeBinding2 the homeRefresh
     * view is the layout root itself.
     */
    protected HomeBaseBinding(Object bindingComponent, View root, int localFieldCount, ConvenientBanner cbHomeTopBanner, AppBarLayout homeAppBar, FloatingActionButton homeFlb, SmoothSwipeRefreshLayout homeRefresh, Toolbar homeToolbar, ImageView activityImage, ConstraintLayout toolbarContainer, RecyclerView rvHome, TextView richScanText, TextView searchResultText) {
        super(bindingComponent, root, localFieldCount);
        this.cbHomeTopBanner = cbHomeTopBanner;
        this.homeAppBar = homeAppBar;
        this.homeFlb = homeFlb;
        this.homeRefresh = homeRefresh;
        this.homeToolbar = homeToolbar;
        this.activityImage = activityImage;
        this.toolbarContainer = toolbarContainer;
        this.rvHome = rvHome;
        this.richScanText = richScanText;
        this.searchResultText = searchResultText;
    }
}
