/*
 * Holds the message page's container, icons, tab layouts and labels as public final fields; no
 * variable is declared, so screen code drives them directly. The protected constructor passes the
 * root and observed-value count to ViewDataBinding and then stores each view once in field order.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the binding of layout fragment_message_main (bound by MessageWeekBinding). It holds the
 * views that have ids or bound values.
 */
public abstract class MessageBaseBinding extends ViewDataBinding {

    /**
     * guideline1 and guideline2 are Guideline anchors used only for ConstraintLayout positioning.
     */
    public final Guideline guideline1;
    public final Guideline guideline2;
    /**
     * containerLayout is a LinearLayout, while llMessage and llWeek are ConstraintLayout despite
     * their prefix.
     */
    public final LinearLayout containerLayout;
    public final ImageView ivMessage;
    public final ImageView ivWeek;
    public final ConstraintLayout llMessage;
    public final ConstraintLayout llWeek;
    public final TextView tvMessage;
    public final TextView tvWeek;

    /**
     * Arguments must follow field order; same-typed pairs such as ivMessage and ivWeek compile
     * even when swapped.
     */
    protected MessageBaseBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline guideline1,
            Guideline guideline2,
            LinearLayout containerLayout,
            ImageView ivMessage,
            ImageView ivWeek,
            ConstraintLayout llMessage,
            ConstraintLayout llWeek,
            TextView tvMessage,
            TextView tvWeek) {
        super(bindingComponent, root, localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.containerLayout = containerLayout;
        this.ivMessage = ivMessage;
        this.ivWeek = ivWeek;
        this.llMessage = llMessage;
        this.llWeek = llWeek;
        this.tvMessage = tvMessage;
        this.tvWeek = tvWeek;
    }
}
