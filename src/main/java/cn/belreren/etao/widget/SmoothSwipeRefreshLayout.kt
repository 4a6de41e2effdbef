/*
 * Keeps the pull-to-refresh gesture from taking horizontal drags: every move is measured from the
 * down point, and the layout declines to intercept while horizontal travel exceeds vertical,
 * deferring to the superclass otherwise.
 */
package cn.belreren.etao.widget

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.abs

class SmoothSwipeRefreshLayout : SwipeRefreshLayout {
    private var downY: Float = 0f
    private var downX: Float = 0f
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet){
    }

    /**
     * Latched once horizontal travel reaches 100 pixels, so the rest of the gesture stays with the
     * child: after a move to (120, 30) from the down point, a later move to (120, 300) still
     * returns false.
     */
    private var horizontalSwipe:Boolean=false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX=ev.x
                downY=ev.y
                horizontalSwipe=false
                return super.onInterceptTouchEvent(ev)
            }

            else -> {
                var distanceX=(ev.x-downX).toInt()
                var distanceY=(ev.y-downY).toInt()
                // 如果是横向滑动，则其不拦截事件，交给下一层级当中
                if (abs(distanceX)>abs(distanceY)){
                    if (abs(distanceX)>=100){
                        horizontalSwipe=true
                    }
                    return false
                } else {
                    if (horizontalSwipe){
                       return false
                    }
                    return super.onInterceptTouchEvent(ev)
                }
            }
        }
    }
}
