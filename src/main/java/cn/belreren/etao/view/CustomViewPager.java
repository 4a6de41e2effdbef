/*
 * A ViewPager whose two touch entry points catch IllegalArgumentException from the base class and
 * report the event as not handled. Paging and every other behaviour stay as in ViewPager.
 */
package cn.belreren.etao.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for image and card pages. Multi-touch gestures on zoomable page content can hand the
 * pager a pointer index it no longer tracks, which makes ViewPager throw
 * IllegalArgumentException("pointerIndex out of range"); such an event is dropped instead of
 * crashing the screen.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not intercept, so the children keep this event.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports this event as not consumed by the pager.
            return false;
        }
    }
}
