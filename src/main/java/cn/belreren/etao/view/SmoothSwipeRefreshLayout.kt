/*
 * Lets horizontal drags inside a SwipeRefreshLayout pass to its children. The landing point is
 * recorded on down, and each later event compares the horizontal and vertical distances from it.
 * Whenever sideways movement dominates, interception is refused. Once it reaches 100 px, the lock
 * keeps refusing for the rest of the gesture, even if the vertical distance later grows larger.
 */
package cn.belreren.etao.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.abs

/**
 * 横向滑动时不让[SwipeRefreshLayout]拦截事件，使内部的横向滑动更流畅
 */
class SmoothSwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var horizontalLock = false
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                horizontalLock = false
            }
            else -> {
                val xDiff = abs(ev.x - downX).toInt()
                val yDiff = abs(ev.y - downY).toInt()
                if (xDiff > yDiff) {
                    // A move of 120 px right and 40 px down sets the lock, so a later 120 right
                    // and 150 down is still refused. A move of 50 right and 30 down is refused
                    // without locking, so 50 right and 80 down goes back to the refresh layout.
                    if (xDiff >= 100) {
                        horizontalLock = true
                    }
                    return false
                }
                if (horizontalLock) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
