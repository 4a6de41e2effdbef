/*
 * Draws the text captured at construction centred in the view, with a dashed horizontal line from
 * each side edge up to 20px short of the text. The constructor sets up the text paint, measures
 * the text once into textWidth and builds the dash paint. onMeasure records the width used for
 * centring, and onDraw draws the text and both dashes along the vertical midline.
 */
package cn.belreren.etao.widget.textView

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.utils.ScreenUtils

/**
 * 居中绘制文字，文字两侧绘制虚线
 */
class DashLineText : TextView {

    private var textPaint: Paint? = null
    private var textWidth = 0f
    private var measuredWidth = 0
    private var dashPaint: Paint? = null
    private val lineGap = 20
    private lateinit var mPath: Path
    var str: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textPaint = TextPaint()
        textPaint?.apply {
            color = ContextCompat.getColor(context, R.color.black)
            textSize = ScreenUtils.sp2px(context, 15f)
            str = text as String
            textWidth = measureText(str)
        }
        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dashPaint?.apply {

            color = ContextCompat.getColor(context, R.color.black)

            style = Paint.Style.STROKE

            strokeWidth = 3f

            // Dashes of 30px separated by 10px gaps.
            val pathEffect = DashPathEffect(floatArrayOf(30f, 10f), 0f)

            this.pathEffect = pathEffect
        }
        mPath = Path()
    }

    override fun onDraw(canvas: Canvas) {

        val drawStartX = (measuredWidth shr 1) - (textWidth/2)

        val drawStartY = (canvas.height shr 1).toFloat()

        // ascent is negative, so dis is half of descent plus ascent, and subtracting it centres
        // the glyphs on the midline; for example ascent -14 and descent 4 give dis -5, a baseline
        // 5px below the midline.
        val dis = ((textPaint?.descent()!! + textPaint?.ascent()!!) / 2f)

        canvas.drawText(str, drawStartX, drawStartY - dis, textPaint)

        val lineY = (canvas.height shr 1).toFloat()

        mPath.reset()

        mPath.moveTo(0f, lineY)

        mPath.lineTo((measuredWidth shr 1) - (textWidth/2) - lineGap, lineY)

        canvas.drawPath(mPath, dashPaint)

        mPath.reset()

        // The right dash runs from the right edge inward to lineGap past the right end of the
        // text.
        mPath.moveTo(width.toFloat(), lineY)

        mPath.lineTo((measuredWidth shr 1) + (textWidth/2) + lineGap, lineY)

        canvas.drawPath(mPath, dashPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        // For an AT_MOST width spec the width becomes the screen width, keeping the height
        // measured by super.
        if (heightMode == MeasureSpec.AT_MOST) {
            measuredWidth = ScreenUtils.getScreenWidth(context)
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }
}
