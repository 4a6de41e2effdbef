/*
 * Draws a TextView's text centered in the view, with a dashed horizontal line running from each
 * side edge to within gap pixels of the text. The constructor reads the text and measures its
 * width once, onMeasure stores the width used to place everything, and onDraw paints the text and
 * both lines with its own paints instead of calling super.onDraw.
 */
package cn.belreren.etao.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.utils.AppUtils

class DashLineText : TextView {

    /**
     * This is measured only in the constructor, so setting str later changes the drawn text but
     * not where the dashed lines stop.
     */
    private var textWidth: Float = 0.toFloat()
    /**
     * Space in pixels left between the text and each dashed line.
     */
    private val gap = 20
    private var text: String = ""
    private var textPaint: Paint? = null
    private var dashPaint: Paint? = null

    private var measuredWidth: Int = 0
    private lateinit var mPath: Path

    var str: String
        get() = this.text
        set(str) {
            this.text = str
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textPaint = TextPaint()
        textPaint?.color = ContextCompat.getColor(context, R.color.black)
        textPaint?.textSize = AppUtils.sp2px(context, 15f)
        // The view's initial text must be a plain String for this cast to succeed.
        text = getText() as String
        textPaint?.let { textWidth = it.measureText(text) }
        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dashPaint?.color = ContextCompat.getColor(context, R.color.black)
        dashPaint?.style = Paint.Style.STROKE
        dashPaint?.strokeWidth = 3f
        // Dashes are 30 px long, separated by 10 px gaps.
        dashPaint?.pathEffect = DashPathEffect(floatArrayOf(30f, 10f), 0f)
        mPath = Path()
    }


    override fun onDraw(canvas: Canvas) {
        val textWidth = textWidth
        // Example: measuredWidth 1080 and textWidth 200 put the text from 440 to 640, so the left
        // line runs from 0 to 420 and the right line from the view's width back to 660.
        val start = (measuredWidth shr 1) - textWidth / 2
        val end = (measuredWidth shr 1) + textWidth / 2
        val baseline = (canvas.height shr 1).toFloat()
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // far enough to center the glyphs on the midline.
        canvas.drawText(text, start, baseline - (textPaint!!.descent() + textPaint!!.ascent()) / 2, textPaint!!)

        val center = (canvas.height shr 1).toFloat()
        mPath.reset()
        mPath.moveTo(0f, center)
        mPath.lineTo((measuredWidth shr 1) - textWidth / 2 - gap, center)
        canvas.drawPath(mPath, dashPaint!!)

        mPath.reset()
        mPath.moveTo(this.width.toFloat(), center)
        mPath.lineTo(end + gap, center)
        canvas.drawPath(mPath, dashPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        // With EXACTLY or UNSPECIFIED mode the spec's size is kept as the width onDraw uses.
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // A wrap_content width spans the screen; the height stays the text's.
        if (widthSpecMode == View.MeasureSpec.AT_MOST) {
            measuredWidth = AppUtils.getScreenWidth(context)
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }
}
