/*
 * Abstract holder for the home screen's views: two toolbars, an AppBarLayout, a ConvenientBanner
 * carousel, a title text, a top image, a RecyclerView and a SmoothSwipeRefreshLayout. A subclass
 * passes each view to the constructor, which stores it in a final field after the base class
 * records the binding component, root view and local field count. Callers then use the fields
 * directly.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.view.SmoothSwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ConvenientBanner banner;
    public final TextView titleText;
    public final ImageView topImage;
    public final RecyclerView recyclerView;
    public final SmoothSwipeRefreshLayout refreshLayout;
    public final Toolbar secondToolbar;
    public final Toolbar toolbar;

    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, ConvenientBanner banner, TextView titleText, ImageView topImage
        , RecyclerView recyclerView, SmoothSwipeRefreshLayout refreshLayout
        , Toolbar secondToolbar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.banner = banner;
        this.titleText = titleText;
        this.topImage = topImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.secondToolbar = secondToolbar;
        this.toolbar = toolbar;
    }
}
