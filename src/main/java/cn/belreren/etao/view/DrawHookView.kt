/*
 * Animates a completion check mark. Each frame advances progress by 5 and sweeps a circle
 * counterclockwise from 235 degrees. Once progress reaches 100, a short down-right stroke and then
 * a long up-right stroke grow by 5 pixels per frame. All geometry comes from the view's width,
 * with the circle centered at half the width on both axes, and onDraw reschedules itself every 10
 * ms without ever stopping.
 */
package cn.belreren.etao.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import cn.belreren.etao.R

class DrawHookView : View {

    /**长短直线此刻的长度  用于绘制 */
    private var longLength: Int=0
    private var shortLength: Int=0
    /**
     * Vertical offset of each stroke's end from the hook's start height; the short stroke descends
     * as it grows, the long one rises.
     */
    private var longEndDy: Int=0
    private var shortEndDy: Int=0
    /**
     * Percent of the circle drawn; it keeps growing past 100, where a sweep of 360 degrees or more
     * draws the whole circle.
     */
    private var progress: Int=0

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        progress += 5
        val paint = Paint()
        paint.color = ContextCompat.getColor(getContext(), R.color.colorWhite)
        paint.strokeWidth = 5f
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true

        val startX: Float = (width / 2).toFloat()
        val hookStartX = startX - width / 5

        val radius: Int = width / 2 - 5
        val left = startX - radius - 1
        val right = startX + radius + 1
        val rectF = RectF(left, left, right, right)
        canvas.drawArc(rectF, 235f, (-360 * progress / 100).toFloat(), false, paint)

        if (progress >= 100) {
            // Example: width 200 gives a center of 100, a hook start x of 60 and a radius of 95,
            // so the short stroke stops at 95 / 3 = 31.
            if (shortLength < radius / 3) {
                shortLength += 5
                shortEndDy += 5

                if (shortLength >= radius / 3) {
                    shortLength = radius / 3
                    shortEndDy = shortLength
                }
            }
            canvas.drawLine(hookStartX, startX, hookStartX + shortLength, startX + shortEndDy, paint)

            // Runs once, on the frame the clamp above sets shortLength to exactly radius / 3. The
            // long stroke starts from that point, and the extra 5 pushes shortLength past the
            // bound so neither branch fires again.
            if (shortLength == radius / 3) {
                longLength = shortLength
                longEndDy = shortEndDy

                shortLength += 5
                shortEndDy += 5
            }
            if (shortLength >= radius / 3) {
                if (longLength <= radius) {
                    longLength += 5
                    longEndDy -= 5

                    if (longLength >= radius) {
                        longLength = radius
                        // With radius 95 this is 31 * 2 - 95 = -33, leaving the long stroke's end
                        // above the hook's starting height.
                        longEndDy = radius / 3 * 2 - radius
                    }
                }
            }
            canvas.drawLine(hookStartX + shortLength - 1, startX + shortEndDy, hookStartX + longLength, startX + longEndDy, paint)
        }

        //            过10毫秒重绘画面
        postInvalidateDelayed(10)
    }
}
