/*
 * Holds fifteen final, public references to views, among them a CircleMonthView and a
 * ProgressBall, which a subclass looks up and passes to the constructor. Nothing here binds data,
 * so these fields are the whole contract.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.view.CircleMonthView;
import cn.belreren.etao.view.ProgressBall;

public abstract class CalendarProgressBindingBase extends ViewDataBinding {

    public final TextView buySum;
    public final TextView creatAchievement;
    public final TextView currentYear;
    public final ImageView iconFirst;
    public final TextView gotoCurrentday;
    public final TextView gotoCurrentmoth;
    public final TextView valueThird;
    public final ImageView iconSecond;
    public final RelativeLayout infoLayout;
    public final TextView infoTextFirst;
    public final TextView monthCumulative;
    public final TextView monthTarger;
    public final CircleMonthView monthView;
    public final ProgressBall progressBall;
    public final FrameLayout container;

    /**
     * A subclass must pass views in exactly this parameter order; two ImageViews and many
     * TextViews sit side by side, so a swapped argument of the same type compiles and only shows
     * up as the wrong view at run time.
     */
    protected CalendarProgressBindingBase(Object bindingComponent, View root,
            int localFieldCount, TextView buySum, TextView creatAchievement,
            TextView currentYear, ImageView iconFirst,
            TextView gotoCurrentday, TextView gotoCurrentmoth, TextView valueThird,
            ImageView iconSecond,
            RelativeLayout infoLayout, TextView infoTextFirst,
            TextView monthCumulative,
            TextView monthTarger, CircleMonthView monthView,
            ProgressBall progressBall, FrameLayout container) {
        // localFieldCount is handed to ViewDataBinding unchanged; it sizes the tracking of
        // observable fields the subclass listens to.
        super(bindingComponent, root, localFieldCount);
        this.buySum = buySum;
        this.creatAchievement = creatAchievement;
        this.currentYear = currentYear;
        this.iconFirst = iconFirst;
        this.gotoCurrentday = gotoCurrentday;
        this.gotoCurrentmoth = gotoCurrentmoth;
        this.valueThird = valueThird;
        this.iconSecond = iconSecond;
        this.infoLayout = infoLayout;
        this.infoTextFirst = infoTextFirst;
        this.monthCumulative = monthCumulative;
        this.monthTarger = monthTarger;
        this.monthView = monthView;
        this.progressBall = progressBall;
        this.container = container;
    }
}
