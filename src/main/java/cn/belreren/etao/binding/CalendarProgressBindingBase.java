package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.view.CircleMonthView;
import cn.belreren.etao.view.ProgressBall;

/**
 * Base binding for the calendar progress layout. It holds the labels, icons, three value texts,
 * three info texts, the month view, the progress ball and the frame container.
 */
public abstract class CalendarProgressBindingBase extends ViewDataBinding {

    public final TextView topLabel;
    public final TextView subLabel;
    public final TextView footerLabel;
    public final ImageView iconFirst;
    public final TextView valueFirst;
    public final TextView valueSecond;
    public final TextView valueThird;
    public final ImageView iconSecond;
    public final RelativeLayout infoLayout;
    public final TextView infoTextFirst;
    public final TextView infoTextSecond;
    public final TextView infoTextThird;
    public final CircleMonthView monthView;
    public final ProgressBall progressBall;
    public final FrameLayout container;

    /**
     * The parameter order sets the order in which a subclass must pass its slot casts. Several
     * parameters share the TextView type, so a swap compiles without complaint.
     */
    protected CalendarProgressBindingBase(Object bindingComponent, View root,
            int localFieldCount, TextView topLabel, TextView subLabel,
            TextView footerLabel, ImageView iconFirst,
            TextView valueFirst, TextView valueSecond, TextView valueThird,
            ImageView iconSecond,
            RelativeLayout infoLayout, TextView infoTextFirst,
            TextView infoTextSecond,
            TextView infoTextThird, CircleMonthView monthView,
            ProgressBall progressBall, FrameLayout container) {
        // Passes through the observable field count.
        super(bindingComponent, root, localFieldCount);
        this.topLabel = topLabel;
        this.subLabel = subLabel;
        this.footerLabel = footerLabel;
        this.iconFirst = iconFirst;
        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.valueThird = valueThird;
        this.iconSecond = iconSecond;
        this.infoLayout = infoLayout;
        this.infoTextFirst = infoTextFirst;
        this.infoTextSecond = infoTextSecond;
        this.infoTextThird = infoTextThird;
        this.monthView = monthView;
        this.progressBall = progressBall;
        this.container = container;
    }
}
