/*
 * A touch listener that keeps the parent chain from taking over a gesture while the given view can
 * still scroll its content vertically.
 */
package cn.belreren.etao.widget.textView.listener

import android.view.MotionEvent
import android.view.View

/**
 * For a multi-line text box inside a scrolling page: while the finger is on the box and its text
 * can scroll, the page does not take the gesture, so the text scrolls instead of the page.
 */
class EditTextTouchListener(private val scrollingView: View) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Being able to scroll in either direction is enough. Text that fits its box requests
        // nothing, so the page scrolls as usual.
        if (scrollingView.canScrollVertically(1) || scrollingView.canScrollVertically(-1)) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
            // On lift or cancel the request is set and then cleared in the same call, which leaves
            // it off, so the page can intercept the next gesture.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The touch still reaches the text box itself (cursor, selection, scrolling).
        return false
    }
}
