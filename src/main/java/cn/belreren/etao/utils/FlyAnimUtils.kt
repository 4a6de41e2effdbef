/*
 * Builds a one-second animation that flies a small ball image from a source view to a cart view
 * along a curved path, then plays a bump animation on the cart. createFlyAnimator reads window
 * positions and measured sizes of the views and derives a start point, an end point and a control
 * point. It attaches FlyPositionUpdater, which shows and moves the ball on every frame, and
 * FlyAnimListener, which hides the ball and animates the cart at the end. The caller must start
 * the returned animator, and all views must already be measured, because zero measured sizes shift
 * every point.
 */
package cn.belreren.etao.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import cn.belreren.etao.R

/**
 * 飞入动画
 */
class FlyAnimUtils {

    /**
     * 动画工厂
     */
    companion object FlyAnimFactory {

        /**
         * 创建飞入动画
         * @param view 起始视图
         * @param context 调用者上下文
         * @param parentView 调用者ParentView，全局Layout视图层次中的根节点ViewGroup
         * @param cart 终点视图
         * @param bezierView 飞入动画中的小球图标
         */
        fun createFlyAnimator(view: View, context: Context,
                              parentView: View, cart: View, bezierView: ImageView): ValueAnimator {

            //起始坐标
            val parentLocation = IntArray(2)
            // The parent's window offset is subtracted from the cart position below, so endX and
            // endY are relative to parentView.
            parentView.getLocationInWindow(parentLocation)
            val startLoc = IntArray(2)
            view.getLocationInWindow(startLoc)

            //终点坐标
            val endLoc = IntArray(2)
            cart.getLocationInWindow(endLoc)

            // Centers the ball horizontally on the source view, for example view x 100, width 200
            // and ball width 40 give 100 + 100 - 20 = 180; vertically the ball sits one sixth of
            // the height difference below the view's top, using integer division before toFloat.
            val startX = (startLoc[0] + view.measuredWidth / 2 - bezierView.measuredWidth / 2).toFloat()
            val startY = (startLoc[1] + (view.measuredHeight - bezierView.measuredHeight) / 6).toFloat()

            // Centers the ball on the cart in parent coordinates, for example cart x 900, parent x
            // 0, cart width 60 and ball width 40 give 900 + 10 = 910.
            val endX = (endLoc[0] - parentLocation[0] + (cart.measuredWidth - bezierView.measuredWidth) / 2).toFloat()
            val endY = (endLoc[1] - parentLocation[1] + (cart.measuredHeight - bezierView.measuredHeight) / 2).toFloat()

            //路径控制点
            val medianPoint = PointF((endX - startX) / 3 + startX, startY - view.height / 2)

            val startPointF = PointF(startX, startY)
            val endPointF = PointF(endX, endY)

            // The control point lies a third of the way from start to end in x and half the source
            // view's height above the start, so the path arcs upward; with startX 180 and endX 910
            // its x is about 423.3.
            val valueAnimator = ValueAnimator.ofObject(BezierEvaluator(medianPoint.x, medianPoint.y),
                    startPointF, endPointF)
            valueAnimator.duration = 1000
            valueAnimator.addUpdateListener(FlyPositionUpdater(bezierView))
            valueAnimator.addListener(FlyAnimListener(bezierView, context, cart))
            valueAnimator.setTarget(bezierView)
            // With a repeat count of 0 the animation runs once, so the REVERSE repeat mode set
            // next has no effect.
            valueAnimator.repeatCount = 0
            valueAnimator.repeatMode = ValueAnimator.REVERSE
            return valueAnimator
        }

        class FlyPositionUpdater(
                private val bezierView: ImageView) : ValueAnimator.AnimatorUpdateListener {

            override fun onAnimationUpdate(animation: ValueAnimator) {
                // The animated value is a PointF between the start and end points, produced by the
                // BezierEvaluator given the control point.
                val pointF = animation.animatedValue as PointF
                // The ball becomes visible on the first frame and stays visible until
                // onAnimationEnd hides it.
                bezierView.visibility = View.VISIBLE

                bezierView.x = pointF.x
                bezierView.y = pointF.y

            }
        }

        class FlyAnimListener(
                private val bezierView: ImageView,
                private val context: Context,
                private val cart: View) : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The Animator framework also calls onAnimationEnd after a cancel, so the ball is
                // hidden and the cart animation plays in that case too.
                bezierView.visibility = View.GONE
                val carAnim = AnimationUtils.loadAnimation(context, R.anim.cart_anim)
                cart.startAnimation(carAnim)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
    }
}
