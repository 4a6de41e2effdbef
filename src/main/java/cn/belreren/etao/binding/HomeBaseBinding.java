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

/**
 * View references for the home screen, shared by its concrete bindings.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
    
    public final ConvenientBanner homeBanner;
    
    public final AppBarLayout appBar;
    
    public final FloatingActionButton floatingButton;
    
    public final SmoothSwipeRefreshLayout refreshLayout;
    
    public final Toolbar toolbar;
    
    public final ImageView activityImage;
    
    public final ConstraintLayout toolbarContainer;
    
    public final RecyclerView homeList;
    
    public final TextView richScanText;
    
    public final TextView searchResultText;

    /**
     * Argument order must match the casts in HomeBinding2, which takes the refresh layout from
     * slot 0.
     */
    protected HomeBaseBinding(Object bindingComponent, View root, int localFieldCount, ConvenientBanner homeBanner, AppBarLayout appBar, FloatingActionButton floatingButton, SmoothSwipeRefreshLayout refreshLayout, Toolbar toolbar, ImageView activityImage, ConstraintLayout toolbarContainer, RecyclerView homeList, TextView richScanText, TextView searchResultText) {
        super(bindingComponent, root, localFieldCount);
        this.homeBanner = homeBanner;
        this.appBar = appBar;
        this.floatingButton = floatingButton;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.activityImage = activityImage;
        this.toolbarContainer = toolbarContainer;
        this.homeList = homeList;
        this.richScanText = richScanText;
        this.searchResultText = searchResultText;
    }
}
