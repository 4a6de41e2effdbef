/*
 * Stores the views of the annual-performance screen: a ViewPager, a header with a back icon, a
 * current-year label and three texts for jumping to the current day, month and year. The subclass
 * inflates the layout and passes the views to the constructor in order. No bound variable is
 * declared, so the class holds only these references.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the binding of layout activity_annual_performance (bound by AnnualPerformanceBinding).
 * It holds the views that have ids or bound values.
 */
public abstract class PagerLayoutBinding extends ViewDataBinding {

    /**
     * Pages are not set up here. Whatever drives this screen has to attach an adapter to the pager
     * through this field.
     */
    public final ViewPager annualPerformanceViewpager;
    public final TextView currentYear;
    public final ImageView gobackIcon;
    public final TextView gotoCurrentday;
    public final TextView gotoCurrentmoth;
    public final TextView gotoCurrentyear;
    public final RelativeLayout headView;

    /**
     * The seven view arguments are matched by position. gotoCurrentday, gotoCurrentmoth and
     * gotoCurrentyear are all TextView, so swapping them compiles but crosses the fields.
     */
    protected PagerLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ViewPager annualPerformanceViewpager,
            TextView currentYear,
            ImageView gobackIcon,
            TextView gotoCurrentday,
            TextView gotoCurrentmoth,
            TextView gotoCurrentyear,
            RelativeLayout headView) {
        super(bindingComponent, root, localFieldCount);
        this.annualPerformanceViewpager = annualPerformanceViewpager;
        this.currentYear = currentYear;
        this.gobackIcon = gobackIcon;
        this.gotoCurrentday = gotoCurrentday;
        this.gotoCurrentmoth = gotoCurrentmoth;
        this.gotoCurrentyear = gotoCurrentyear;
        this.headView = headView;
    }
}
