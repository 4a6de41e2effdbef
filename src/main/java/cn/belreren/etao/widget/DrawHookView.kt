/*
 * Draws an animated check mark inside a ring: each onDraw advances progress by 5 and sweeps the
 * ring counterclockwise from 235 degrees, and once progress reaches 100 grows the tick's short
 * stroke, then its long stroke, 5 pixels per frame. Stroke lengths are fields so they persist
 * across frames, and postInvalidateDelayed(10) at the end schedules the next frame, so redrawing
 * continues while the view is shown.
 */
package cn.belreren.etao.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import cn.belreren.etao.R

/**
 * View绘制的三个步骤：
 *  1.invalidate直接调用或间接调用
 *  2.View树的重绘流程：dispatchDraw（）
 *  3.View的重绘流程：draw（）
 */
class DrawHookView : View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var progress = 0
    private var longLineLength = 0
    private var longLineHeight = 0
    private var shortLineLength = 0
    private var shortLineHeight = 0

    override fun onDraw(canvas: Canvas) {

        // 创建画笔
        super.onDraw(canvas)
        progress += 5
        val paint = Paint()

        paint.color = ContextCompat.getColor(context, R.color.colorWhite)
        paint.strokeWidth = 5f
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true

        // 画外圈
        val cx = width / 2
        val cy = width / 2
        val startX = cx - width / 5
        val startY = cy
        val radius = width / 2 - 5
        canvas.drawArc(RectF((cx - radius - 1).toFloat(), (cy - radius - 1).toFloat(), (cx + radius + 1).toFloat(), (cy + radius + 1).toFloat()), 235f, (progress * -360 / 100).toFloat(), false, paint)

        // 判断圆圈是否画完，画完进画勾,勾是两段线
        if (progress >= 100) {
            // With width 300, radius is 145 and radius / 3 is 48: the short stroke grows 5 ... 45,
            // then 50 is clamped to 48, heading down-right from (90, 150).
            if (shortLineLength < radius / 3) {
                shortLineLength += 5
                shortLineHeight += 5
                if (shortLineLength >= radius / 3) {
                    shortLineLength = radius / 3
                    shortLineHeight = radius / 3
                }
            }

            canvas.drawLine(startX.toFloat(), startY.toFloat(), (startX + shortLineLength).toFloat(), (startY + shortLineHeight).toFloat(), paint)

            // Runs on the frame the short stroke hits its clamp: it seeds the long stroke at that
            // point and pushes the short length past radius / 3 so this branch runs once.
            if (shortLineLength == radius / 3) {
                longLineLength = shortLineLength
                longLineHeight = shortLineHeight
                shortLineLength += 5
                shortLineHeight += 5
            }
            if (shortLineLength >= radius / 3) {
                if (longLineLength <= radius) {
                    longLineLength += 5
                    longLineHeight -= 5
                    if (longLineLength >= radius) {
                        longLineLength = radius
                        // With radius 145 the long stroke ends 96 - 145 = -49 pixels above the
                        // start line.
                        longLineHeight = radius / 3 * 2 - radius
                    }
                }
            }
            canvas.drawLine((startX + shortLineLength - 1).toFloat(), (startY + shortLineHeight).toFloat(), (startX + longLineLength).toFloat(), (startY + longLineHeight).toFloat(), paint)
        }

        postInvalidateDelayed(10)
    }
}
