/*
 * Adds an elastic overscroll to a RecyclerView: a drag that continues past the top or bottom of
 * the list stretches the view along its height, and releasing it springs the scale back to 1.
 * Interception decides when the list stops scrolling and starts stretching; it needs the content
 * to be at an edge and a vertical drag beyond the touch slop. onTouchEvent converts the distance
 * from the landing point into scaleY through dampen, with the pivot on the edge being pulled. The
 * release animation and the animating flag keep a running spring-back from being re-intercepted
 * until it ends or a new finger lands.
 */
package cn.belreren.etao.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator

class ParallaxRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Raised when the release animation starts and lowered when it ends; onInterceptTouchEvent
     * leaves all handling to RecyclerView while it is raised.
     */
    private var animating: Boolean = false

    /**
     * The tracked finger's id; -1 is stored on up and cancel to mean none.
     */
    private var activePointerId: Int = 0
    private var isDragging: Boolean = false

    /**
     * X of the landing point, compared with the current x to tell sideways swipes from vertical
     * pulls.
     */
    private var initialTouchX: Float = 0.toFloat()
    /**
     * Written only when a touch lands, so drag lengths are totals from that point, not per-event
     * deltas.
     */
    private var lastTouchY: Float = 0.toFloat()
    /**
     * Kept after the move so that, when both edges are reached, its sign on release chooses the
     * edge to spring back from.
     */
    private var dragDistance: Float = 0.toFloat()
    /**
     * The current stretch, from 1 at rest up to 1.2.
     */
    private var scaleFactor: Float = 0.toFloat()

    //最小触动阀值
    private val touchSlop: Int

    /**
     * 按下后尚未产生明显滑动时为 true
     */
    private var canPull = true

    /**
     * The slop comes from this context's ViewConfiguration, so it is in pixels adjusted for
     * density.
     */
    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * 以顶部为基点缩放View

     * @param scale
     */
    private fun scaleFromTop(scale: Float) {
        //指定变形起点
        pivotY = 0f
        scaleY = scale
    }

    /**
     * 以底部为基点缩放View

     * @param scale
     */
    private fun scaleFromBottom(scale: Float) {
        // With the pivot at the full height, a scale above 1 pushes the top edge upward while the
        // bottom stays fixed.
        pivotY = height.toFloat()
        scaleY = scale
    }

    /**
     * 释放动画

     * @param top true: 以顶部为基点回弹  false： 以底部为基点回弹
     */
    private fun animateRelease(top: Boolean) {
        // The animation runs from the current stretch to 1 in 300 ms and decelerates as it goes; a
        // stretch of 1.15 shrinks quickly at first and settles at 1.0.
        val animator = ValueAnimator.ofFloat(scaleFactor, 1f)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator(2f)
        animator.addUpdateListener({ animation ->
            val scale = animation.animatedValue as Float
            if (top) {
                scaleFromTop(scale)
            } else {
                scaleFromBottom(scale)
            }
        })
        // Repeat and cancel are left empty; start and end set and clear animating around the
        // spring-back.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
            }
        })
        animator.start()
    }

    /**
     * 是否滑动到了顶部

     * @return true 如果滑动到了顶部，否则 false
     */
    private val isAtTop: Boolean
        get() = !canScrollVertically(-1)

    /**
     * 是否滑动到了底部

     * @return true 如果滑动到了底部， 否则 false.
     */
    private val isAtBottom: Boolean
        get() = !canScrollVertically(1)

    /**
     * -1 means the tracked id is missing from this event, and the touch handlers check for that
     * value.
     */
    private fun getActivePointerX(event: MotionEvent): Float {
        val pointerIndex = event.findPointerIndex(activePointerId)
        return if (pointerIndex < 0) {
            -1F
        } else event.getX(pointerIndex)
    }

    private fun getActivePointerY(event: MotionEvent): Float {
        val pointerIndex = event.findPointerIndex(activePointerId)
        return if (pointerIndex < 0) {
            -1F
        } else event.getY(pointerIndex)
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        if (animating && action == MotionEvent.ACTION_DOWN) {
            animating = false// a new touch clears the animating flag
        }
        // Interception is only considered at an edge, on an enabled view, with no spring-back
        // running.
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

                // A slop of 24 and a landing at y = 500 mean a move to y = 520 does not start
                // dragging, while y = 530 does.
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
            // The gesture is over, so the pointer and drag state are cleared for the next one.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                activePointerId = -1
                isDragging = false
            }
            MotionEvent.ACTION_DOWN -> {
                // The first finger is tracked, and its position becomes the origin for the drag
                // and swipe checks.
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

        // A true result here routes the remaining events to this view's onTouchEvent instead of
        // the list's children.
        return isDragging || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked

        when (action) {
            // There is no ACTION_POINTER_DOWN case, so a second finger takes over only when the
            // tracked one lifts.
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(event)

            MotionEvent.ACTION_MOVE -> {
                //滑动要超过最小阀值才会执行回弹效果
                val x = getActivePointerX(event)
                val y = getActivePointerY(event)
                val xDistance = Math.abs(x - initialTouchX)
                val yDistance = Math.abs(y - lastTouchY)

                // More than 10 px sideways and more sideways than vertical counts as a horizontal
                // swipe; RecyclerView handles it and no stretch is applied.
                if (initialTouchX != -1f && xDistance > 10 && xDistance > yDistance) {
                    canPull = false
                    return super.onTouchEvent(event)
                }

                // A clear vertical move past the slop marks the gesture as moved, which allows the
                // release animation later.
                if (initialTouchX != -1f && yDistance > xDistance && yDistance > touchSlop) {
                    canPull = false
                }

                // Scaling returns true so RecyclerView does not also scroll; a negative distance
                // means the finger went back toward the content and is passed on unscaled.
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

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // The spring-back is anchored on the same edge the drag used and runs only after
                // the gesture moved.
                if (isAtTop && !isAtBottom && !canPull) {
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
        }
        // Events not consumed above still reach RecyclerView.
        return super.onTouchEvent(event)
    }

    /**
     * 阻尼系数
     */
    private fun dampen(input: Float): Float {
        // The drag is taken as a fraction r of screen height, capped at 1, and the scale is 1 +
        // (2r - r²)/5; a 400 px drag on a 1600 px screen gives r = 0.25 and a scale of 1.0875, and
        // the cap holds the scale at 1.2.
        val ratio = Math.min(1.0f, input / resources.displayMetrics.heightPixels)
        return (1.0 + ((2f * ratio).toDouble() - Math.pow(ratio.toDouble(), 2.0)) / 5.0).toFloat()
    }

    /**
     * When the tracked finger lifts, the other one takes over: index 0 hands off to index 1, and
     * any other index hands off to index 0.
     */
    private fun handlePointerUp(event: MotionEvent) {
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = event.getPointerId(newPointerIndex)
        }
    }

    /**
     * Only delegates to RecyclerView, so click handling is unchanged.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
    }
}
