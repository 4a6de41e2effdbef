/*
 * Stretches the scroll view vertically when the user keeps dragging past the top or bottom edge,
 * then springs it back. onInterceptTouchEvent takes over the gesture once a move past the touch
 * slop points away from a reached edge, and it records the press point in lastTouchY and downX.
 * onTouchEvent then turns the distance from that point into a scaleY between 1 and 1.2 through
 * calculateResistance, pivoting at the top or bottom edge. On release animateScale runs from the
 * stored scale back to 1, and the animating flag it toggles makes interception defer to normal
 * scrolling meanwhile. Away from both edges, events go to NestedScrollView.
 */
package cn.belreren.etao.widget.scroll

import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import cn.belreren.etao.utils.AnimatorEndListener
import kotlin.math.pow

/**
 * 功能描述：类似IPhoneX下拉拉伸的自定义 ScrollView
 */
class ParallaxNestedScrollView : NestedScrollView {

    /**
     * Set and cleared by the bounce-back animator's start and end callbacks; while true,
     * interception leaves events to the normal scroll handling.
     */
    private var animating: Boolean = false
    /**
     * Id of the pointer whose coordinates are followed; it is -1 after UP or CANCEL, which makes
     * interception of moves defer to super.
     */
    private var activePointerId: Int = 0
    private var lastTouchY: Float = 0f
    private var downX: Float = 0f
    private var isDragging: Boolean = false
    /**
     * Current stretch factor, kept so animateScale can start the bounce-back from it.
     */
    private var scale: Float = 0f
    /**
     * Signed distance of the last edge drag; on release with both edges reached, its sign picks
     * which edge the view springs back from.
     */
    private var dragDistance: Float = 0f
    /**
     * Stays true until a move beyond a threshold is seen; while true, UP and CANCEL skip the
     * bounce-back.
     */
    private var notMoved = true

    private var touchSlop = 0

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {

        val configuration = ViewConfiguration.get(context)

        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * 以底部为轴心纵向缩放
     */
    private fun scaleFromBottom(s: Float) {
        // Pivot on the bottom edge so the stretch grows upward, as used when pulling up at the
        // bottom.
        pivotY = height.toFloat()
        scaleY = s
    }

    private fun scaleFromTop(s: Float) {
        // Pivot on the top edge so the view stretches downward while pulling down at the top.
        pivotY = 0f
        scaleY = s
    }

    /**
     * 动画，从当前缩放值回弹到 1
     */
    private fun animateScale(fromTop: Boolean) {
        // fromTop must match the pivot used while dragging, otherwise changing pivotY on a scaled
        // view would shift it to the other edge as the animation starts.
        val animator = ValueAnimator.ofFloat(scale, 1f)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator(2f)

        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            if (fromTop) {
                scaleFromTop(value)
            } else {
                scaleFromBottom(value)
            }

        }

        animator.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                animating = false
            }

            override fun onAnimationStart(animation: Animation) {
                animating = true
            }
        })

        animator.start()
    }

    private fun isAtBottom(): Boolean {
        return !canScrollVertically(1)
    }

    private fun isAtTop(): Boolean {
        return !canScrollVertically(-1)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked

        // A new press during the bounce-back clears the flag, so the gesture can be taken over
        // again instead of being left to super.
        if (animating && action == MotionEvent.ACTION_DOWN) {
            animating = false
        }

        // Disabled, still animating, or scrolled somewhere between the edges: plain scrolling
        // applies.
        if (!isEnabled
                || animating
                || !isAtTop() && !isAtBottom()) {
            return super.onInterceptTouchEvent(event)
        }


        var y: Float
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                isDragging = false

                y = getPointerY(event)

                downX = getPointerX(event)
                // -1 means the active pointer id is not present in this event.
                if (y == -1f) {
                    return super.onInterceptTouchEvent(event)
                }

                lastTouchY = y
            }

            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == -1) return super.onInterceptTouchEvent(event)

                y = getPointerY(event)
                if (y == -1f) {
                    return super.onInterceptTouchEvent(event)
                }

                if (isAtTop() && !isAtBottom()) {

                    // Pulling down at the top
                    if (y - lastTouchY > touchSlop && !isDragging) {
                        isDragging = true
                    }
                }

                else if (!isAtTop() && isAtBottom()) {

                    // Pulling up at the bottom
                    if (lastTouchY - y > touchSlop && !isDragging) {
                        isDragging = true
                    }
                } else if (isAtTop() && isAtBottom()) {

                    // Both edges reached, either direction counts
                    if (Math.abs(y - lastTouchY) > touchSlop && !isDragging) {
                        isDragging = true
                    }
                } else
                    return super.onInterceptTouchEvent(event)
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1
                isDragging = false
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = -1
                isDragging = false
            }

            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(event)
        }

        // Once isDragging is set this returns true, and the rest of the gesture is delivered to
        // onTouchEvent.
        return isDragging || super.onInterceptTouchEvent(event)
    }

    private fun getPointerX(event: MotionEvent): Float {
        // Returns -1 when the active pointer id is missing from the event; callers treat -1 as
        // having no position.
        val pointerIndex = event.findPointerIndex(activePointerId)
        return if (pointerIndex < 0) {
            -1f
        } else event.getX(pointerIndex)

    }

    private fun getPointerY(event: MotionEvent): Float {
        val pointerIndex = event.findPointerIndex(activePointerId)
        return if (pointerIndex < 0) {
            -1f
        } else event.getY(pointerIndex)

    }

    fun handlePointerUp(event: MotionEvent) {
        val pointerIndex = event.actionIndex

        if (event.getPointerId(pointerIndex) == activePointerId) {
            // When the followed finger lifts, switch to the other one: index 1 if the lifted one
            // was index 0, otherwise index 0.
            activePointerId = event.getPointerId(if (pointerIndex == 0) 1 else 0)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                notMoved = true
                activePointerId = event.getPointerId(0)
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val x = getPointerX(event)
                val y = getPointerY(event)

                // lastTouchY is set on ACTION_DOWN in onInterceptTouchEvent and follows the finger
                // here only while away from both edges, so distances count from the press point
                // or from where an edge was reached, not from the last move.
                val distanceX = Math.abs(x - downX)
                val distanceY = Math.abs(y - lastTouchY)

                // Mostly horizontal movement of more than 10px is left to super; scale is
                // refreshed from the current scaleY so a later release animates from what is
                // shown.
                if (downX != -1f && distanceX > 10 && distanceX > distanceY) {
                    notMoved = false
                    scale = scaleY
                    return super.onTouchEvent(event)
                }

                if (downX != -1f && distanceY > distanceX && distanceY > touchSlop) {
                    notMoved = false
                }

                if (isAtTop() && !isAtBottom()) {
                    // Example: a finger 40px below lastTouchY gives dragDistance 40; a negative
                    // value means pushing back into the content, which is handled as normal
                    // scrolling.
                    dragDistance = y - lastTouchY

                    if (dragDistance < 0)
                        return super.onTouchEvent(event)

                    scale = calculateResistance(dragDistance)
                    scaleFromTop(scale)
                    return true


                } else if (!isAtTop() && isAtBottom()) {

                    dragDistance = lastTouchY - y
                    if (dragDistance < 0)
                        return super.onTouchEvent(event)

                    scale = calculateResistance(dragDistance)
                    scaleFromBottom(scale)
                    return true

                } else if (isAtTop() && isAtBottom()) {
                    // Content fits the view, so the sign decides: a positive distance stretches
                    // from the top, a negative one from the bottom with the distance negated.
                    dragDistance = y - lastTouchY

                    if (dragDistance > 0) {
                        scale = calculateResistance(dragDistance)
                        scaleFromTop(scale)
                    } else {
                        scale = calculateResistance(-dragDistance)
                        scaleFromBottom(scale)
                    }

                    return true

                } else {
                    // Between the edges lastTouchY follows the finger, so stretching starts from
                    // zero at the point where an edge is reached.
                    if (y != -1f) lastTouchY = y
                    return super.onTouchEvent(event)
                }
            }

            // A release after real movement springs back from the side that was stretched; these
            // branches then fall through to the final super call.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (isAtTop() && !isAtBottom() && !notMoved) {
                animateScale(true)
            } else if (!isAtTop() && isAtBottom() && !notMoved) {
                animateScale(false)
            } else if (isAtTop() && isAtBottom() && !notMoved) {
                if (dragDistance > 0) {
                    animateScale(true)
                } else {
                    animateScale(false)
                }
            } else {
                return super.onTouchEvent(event)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                run {
                    handlePointerUp(event)
                    return super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                run {
                    // The newly pressed finger becomes the one followed.
                    activePointerId = event.getPointerId(event.actionIndex)

                    return super.onTouchEvent(event)
                }
            }

            else -> return super.onTouchEvent(event)
        }


        return super.onTouchEvent(event)
    }

    /**
     * Maps drag distance to a scale along an easing curve: v = diff / screen height, capped at 1,
     * and the result is 1 + (2v - v²) / 5, so growth slows as the drag lengthens and tops out at
     * 1.2. Example: on a 2000px screen a 500px drag gives v = 0.25, then 0.5 - 0.0625 = 0.4375,
     * divided by 5 = 0.0875, for a scale of 1.0875.
     */
    private fun calculateResistance(diff: Float): Float {
        val value = Math.min(1f, diff / resources.displayMetrics.heightPixels)
        return (1 + (2f * value - value.toDouble().pow(2.0)).toDouble() / 5f).toFloat()
    }
}
