/*
 * Gives a NestedScrollView an elastic overscroll: when the content is at its top or bottom edge
 * and the finger keeps dragging away from the content, the whole view stretches vertically and
 * springs back when released. onInterceptTouchEvent records where the finger landed and claims the
 * gesture once a drag passes the touch slop in a direction allowed at that edge. onTouchEvent then
 * turns the total distance from the landing point into a scale through dampen, and applies it with
 * scaleFromTop or scaleFromBottom. On up or cancel, animateRelease eases the scale back to 1 and
 * sets the animating flag, which makes interception defer to the base class until the animation
 * ends or a new touch starts.
 */
package cn.belreren.etao.view

import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.animation.Animator
import android.view.animation.DecelerateInterpolator
import cn.belreren.etao.utils.EmptyAnimatorListener

/**
 * performs a bounce/pull animation on a standard [NestedScrollView] when it is at the top/bottom
 * and the user continues scrolling/dragging.
 */

class ParallaxNestedScrollView : NestedScrollView {

    /**
     * True from the release animation's start to its end; while it is set, interception is left to
     * NestedScrollView, and an ACTION_DOWN clears it.
     */
    private var animating: Boolean = false
    /**
     * Id of the pointer whose coordinates drive the stretch; -1 after up or cancel means no
     * pointer is tracked.
     */
    private var activePointerId: Int = 0
    /**
     * A drag must exceed this many pixels before it counts as a pull; ViewConfiguration scales it
     * for the screen density.
     */
    private var touchSlop: Int = 0

    /**
     * Last scaleY applied by a drag, between 1 and 1.2; animateRelease animates from this value.
     */
    private var scaleFactor: Float = 0f
    /**
     * Drag length from lastTouchY toward the stretch; when both edges are reached it is y minus
     * lastTouchY, so its sign on release picks the anchor edge.
     */
    private var dragDistance: Float = 0f

    /**
     * Set only in onInterceptTouchEvent's ACTION_DOWN and never moved during the drag, so every
     * stretch is measured from where the finger landed.
     */
    private var lastTouchY: Float = 0.toFloat()
    private var initialTouchX: Float = 0.toFloat()
    /**
     * Reset to true on each down and cleared once the finger moves noticeably in either direction;
     * the release animation runs only when it is false, so a tap with no movement does not start
     * one.
     */
    private var canPull = true

    /**
     * Once true, onInterceptTouchEvent returns it, so later moves are routed to onTouchEvent.
     */
    private var isDragging: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * A pivot on the top edge keeps that edge fixed, so a scale above 1 stretches the view
     * downward.
     */
    private fun scaleFromTop(scale: Float) {
        pivotY = 0f
        scaleY = scale
    }


    /**
     * A pivot at the full height pins the bottom edge, so the view grows upward.
     */
    private fun scaleFromBottom(scale: Float) {
        pivotY = height.toFloat()
        scaleY = scale
    }

    /**
     * Eases scaleY from scaleFactor back to 1 over 300 ms, fast at first and slowing at the end; a
     * release at 1.1 runs from 1.1 to 1.0. scaleTop must match the edge used while dragging,
     * otherwise the pivot moves and the view jumps.
     */
    private fun animateRelease(scaleTop: Boolean) {
        val animator = ValueAnimator.ofFloat(scaleFactor, 1f)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator(2f)
        animator.addUpdateListener { animation ->
            val s = animation.animatedValue as Float
            if (scaleTop) {
                scaleFromTop(s)
            } else {
                scaleFromBottom(s)
            }
        }
        // Only start and end are overridden, and they bracket the animating flag that
        // onInterceptTouchEvent checks.
        animator.addListener(object : EmptyAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
            }
        })
        animator.start()
    }

    /**
     * Both this and isAtBottom are true when the content fits inside the view.
     */
    private val isAtTop: Boolean
        get() = !canScrollVertically(-1)

    private val isAtBottom: Boolean
        get() = !canScrollVertically(1)

    /**
     * Returns -1 when activePointerId is not in this event, and callers treat that as no usable
     * pointer.
     */
    private fun getActivePointerX(event: MotionEvent): Float {
        val pointerIndex = event.findPointerIndex(activePointerId)
        return if (pointerIndex < 0) {
            -1f
        } else event.getX(pointerIndex)
    }

    private fun getActivePointerY(event: MotionEvent): Float {
        val pointerIndex = event.findPointerIndex(activePointerId)
        return if (pointerIndex < 0) {
            -1f
        } else event.getY(pointerIndex)
    }

    /**
     * Maps a pixel drag to a scale from 1 to 1.2: the drag is taken as a fraction r of screen
     * height, capped at 1, and 1 + (2r - r²)/5 rises fast and then flattens. On a 2000 px screen a
     * 500 px drag gives r = 0.25 and 1 + (0.5 - 0.0625)/5 = 1.0875.
     */
    private fun dampen(input: Float): Float {
        val ratio = Math.min(1f, input / resources.displayMetrics.heightPixels)
        return (1.0 + ((2f * ratio).toDouble() - Math.pow(ratio.toDouble(), 2.0)) / 5.0).toFloat()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        if (animating && action == MotionEvent.ACTION_DOWN) {
            animating = false// a new touch clears the animating flag
        }
        // Only the edge states can start a stretch; mid-content, disabled or animating views
        // scroll normally.
        if (!isEnabled || animating || !(isAtTop || isAtBottom)) {
            return super.onInterceptTouchEvent(ev)
        }
        when (action) {
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(ev)
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == -1) {
                    return super.onInterceptTouchEvent(ev)
                }

                val y = getActivePointerY(ev)
                if (y == -1f) {
                    return super.onInterceptTouchEvent(ev)
                }

                // With a slop of 24 and a landing at y = 300, a move to y = 330 is 30 px down and
                // starts dragging; at the top, an upward move never does.
                if (isAtTop && !isAtBottom) {
                    // At the top only: a downward drag past the touch slop starts intercepting
                    if (y - lastTouchY > touchSlop && !isDragging) {
                        isDragging = true
                    }
                } else if (!isAtTop && isAtBottom) {
                    // At the bottom only: an upward drag past the touch slop starts intercepting
                    if (lastTouchY - y > touchSlop && !isDragging) {
                        isDragging = true
                    }
                } else if (isAtTop && isAtBottom) {
                    // If we can't scroll with this child view (empty list, for example), allow initiating parallax
                    if (Math.abs(y - lastTouchY) > touchSlop && !isDragging) {
                        isDragging = true
                    }
                } else {
                    return super.onInterceptTouchEvent(ev)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Clearing the pointer and the drag flag lets the next gesture start from scratch.
                activePointerId = -1
                isDragging = false
            }
            MotionEvent.ACTION_DOWN -> {
                // The first pointer becomes the active one, and its landing point is the origin
                // for all later distances.
                activePointerId = ev.getPointerId(0)
                isDragging = false
                val initialY = getActivePointerY(ev)
                initialTouchX = getActivePointerX(ev)
                if (initialY == -1f) {
                    return super.onInterceptTouchEvent(ev)
                }
                lastTouchY = initialY
            }
        }

        // While isDragging holds, children stop receiving the stream.
        return isDragging || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked

        when (action) {
            // A newly added finger takes over as the active pointer, so the stretch follows the
            // latest touch.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = event.actionIndex
                val id = event.getPointerId(index)
                activePointerId = id
            }
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(event)

            MotionEvent.ACTION_MOVE -> {
                val x = getActivePointerX(event)
                val y = getActivePointerY(event)
                val xDistance = Math.abs(x - initialTouchX)
                val yDistance = Math.abs(y - lastTouchY)
                // A move of more than 10 px sideways that outweighs the vertical move goes to
                // NestedScrollView, and no stretch is applied for that event.
                if (initialTouchX != -1f && xDistance > 10 && xDistance > yDistance) {
                    canPull = false
                    return super.onTouchEvent(event)
                }
                // A vertical move past the slop only marks the gesture as moved; the stretch below
                // still runs.
                if (initialTouchX != -1f && yDistance > xDistance && yDistance > touchSlop) {
                    canPull = false
                }

                // Returning true after scaling keeps NestedScrollView from scrolling too, while a
                // drag back toward the content is handed to it unscaled.
                if (isAtTop && !isAtBottom) {
                    // If we're at the top only
                    dragDistance = y - lastTouchY
                    if (dragDistance < 0) {
                        return super.onTouchEvent(event)
                    }
                    scaleFactor = dampen(dragDistance)
                    scaleFromTop(scaleFactor)
                    return true
                } else if (!isAtTop && isAtBottom) {
                    // if we're at bottom only
                    dragDistance = lastTouchY - y
                    if (dragDistance < 0) {
                        return super.onTouchEvent(event)
                    }
                    scaleFactor = dampen(dragDistance)
                    scaleFromBottom(scaleFactor)
                    return true
                } else if (isAtTop && isAtBottom) {
                    // if we can't scroll, decide which way to move
                    dragDistance = y - lastTouchY
                    if (dragDistance > 0) {
                        scaleFactor = dampen(dragDistance)
                        scaleFromTop(scaleFactor)
                    } else {
                        scaleFactor = dampen(-dragDistance)
                        scaleFromBottom(scaleFactor)
                    }
                    return true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                canPull = true
                activePointerId = event.getPointerId(0)
                isDragging = false
            }

            // The anchor repeats the edge choice made while dragging, so the spring-back starts
            // from the same pinned edge.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (isAtTop && !isAtBottom && !canPull) {
                animateRelease(true)
            } else if (!isAtTop && isAtBottom && !canPull) {
                animateRelease(false)
            } else if (isAtTop && isAtBottom && !canPull) {
                if (dragDistance > 0) {
                    animateRelease(true)
                } else {
                    animateRelease(false)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * When the active finger lifts, tracking passes to the other pointer: index 0 hands over to
     * index 1, and any other index hands over to index 0.
     */
    fun handlePointerUp(event: MotionEvent) {
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = event.getPointerId(newPointerIndex)
        }
    }

}
