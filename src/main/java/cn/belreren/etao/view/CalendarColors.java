/*
 * A fixed colour scheme for MonthView subclasses. Each getter returns a constant colour and parses
 * its hex string again on every call. The class and its getters are not final, so a subclass can
 * override them to change the scheme.
 */
package cn.belreren.etao.view;

import android.graphics.Color;

/**
 * Colour scheme of a {@link MonthView}: the day numbers, the circle behind the highlighted day and
 * the marks of days that carry information.
 */
public class CalendarColors {

    /** Text of the current (chosen) day, drawn on the highlight circle. */
    public int getCurrentDayTextColor() {
        return Color.WHITE;
    }

    /** Text of the other days. */
    public int getDayTextColor() {
        return Color.parseColor("#333333");
    }

    /** Circle behind the highlighted day. */
    public int getCircleColor() {
        // The circle, the marks and today's text share one colour value, so they match unless a
        // getter is overridden.
        return Color.parseColor("#F87F4A");
    }

    /** Marks of days that carry information. */
    public int getMarkColor() {
        return Color.parseColor("#F87F4A");
    }

    /** Text of today's date while another day is chosen. */
    public int getSelectedDayTextColor() {
        return Color.parseColor("#F87F4A");
    }
}
