/*
 * Custom EditText that draws a six-cell password box over its normal drawing: a filled rounded
 * background, vertical dividers between cells and one dot per typed character, with the cursor
 * hidden. Colours come from the PassWordEditText styleable, and the size is taken from the
 * measured width and height on each draw. When the text reaches six characters, the registered
 * OnTextEndListener receives it.
 */
package cn.belreren.etao.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.widget.EditText
import cn.belreren.etao.R

/**
 * 密码输入框：绘制圆角背景、分隔线以及已输入位数对应的圆点
 */
@SuppressLint("AppCompatCustomView")
class PassWordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditText(context, attrs, defStyleAttr) {
    private val borderPaint = Paint()
    private val dividerPaint = Paint()
    private val dotPaint = Paint()
    private var textLength = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private var onTextEndListener: OnTextEndListener? = null
    private var borderColor: Int = 0
    private var lineColor: Int = 0
    private var dotColor: Int = 0

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PassWordEditText)
        // Styleable indices 0, 1 and 2 give the border, divider and dot colours, defaulting to
        // opaque white, the pass_word_line colour and opaque black.
        borderColor = typedArray.getColor(0, 0xffffffff.toInt())
        lineColor = typedArray.getColor(1, resources.getColor(R.color.pass_word_line))
        dotColor = typedArray.getColor(2, 0xff000000.toInt())
        initPaints()
    }

    private fun initPaints() {
        setFocusable(true)
        setFocusableInTouchMode(true)
        // The cursor is hidden; progress is shown only by the dots.
        setCursorVisible(false)
        borderPaint.strokeWidth = 8F
        borderPaint.isAntiAlias = true
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.FILL
        dividerPaint.strokeWidth = 2F
        dividerPaint.isAntiAlias = true
        dividerPaint.color = lineColor
        dotPaint.strokeWidth = 12F
        dotPaint.isAntiAlias = true
        dotPaint.color = dotColor
    }

    /**
     * The float-rectangle overload of drawRoundRect needs API 21, which the annotation marks;
     * corners use a 12 px radius.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun drawBorder(canvas: Canvas) {
        canvas.drawRoundRect(
            0F,
            0F,
            viewWidth.toFloat(),
            viewHeight.toFloat(),
            12F,
            12F,
            borderPaint
        )
    }

    private fun drawDividers(canvas: Canvas) {
        // Draws PASSWORD_LENGTH - 1 lines at integer sixths of the width: a 600 px wide view gets
        // lines at x = 100, 200, 300, 400 and 500.
        for (i in 1 until PASSWORD_LENGTH) {
            canvas.drawLine(
                (viewWidth * i / PASSWORD_LENGTH).toFloat(),
                0F,
                (viewWidth * i / PASSWORD_LENGTH).toFloat(),
                viewHeight.toFloat(),
                dividerPaint
            )
        }
    }

    private fun drawDots(canvas: Canvas) {
        val centerY = (viewHeight / 2).toFloat()
        // Cell width is integer-divided before conversion, so a 605 px view uses 100 px cells;
        // with height 120 and two characters, dots are centred at (50, 60) and (150, 60).
        val eachBlockWidth = (viewWidth / PASSWORD_LENGTH).toFloat()
        for (i in 0 until textLength) {
            val centerX = i * eachBlockWidth + eachBlockWidth / 2
            canvas.drawCircle(
                centerX,
                centerY,
                CIRCLE_RADIUS.toFloat(),
                dotPaint
            )
        }
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewWidth = getMeasuredWidth()
        viewHeight = getMeasuredHeight()
        drawBorder(canvas)
        drawDividers(canvas)
        drawDots(canvas)
    }

    protected override fun onTextChanged(
        text: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        textLength = text.toString().length
        // Reaching six characters notifies the listener with the full text instead of calling
        // invalidate; any other length just triggers a redraw with the new dot count.
        if (textLength == PASSWORD_LENGTH) {
            if (onTextEndListener != null) {
                onTextEndListener!!.onTextFilled(text.toString())
            }
        } else {
            invalidate()
        }
    }

    interface OnTextEndListener {
        fun onTextFilled(text: String)
    }

    fun setOnTextEndListener(onTextEndListener: OnTextEndListener) {
        this.onTextEndListener = onTextEndListener
    }

    companion object {
        /**
         * Number of cells and dot radius in pixels.
         */
        private var PASSWORD_LENGTH = 6
        private var CIRCLE_RADIUS = 20
    }
}
