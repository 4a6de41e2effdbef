package cn.belreren.etao.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/**
 * 文字宽度超过可用宽度时自动缩小字号
 */
@SuppressLint("AppCompatCustomView")
class ScaleTextView : TextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Font fitting runs after each draw, so a new size takes effect on a later draw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fitTextToWidth()
    }

    /**
     * The size set in XML or by setTextSize; fitting shrinks from it and never replaces it.
     */
    private var baseTextSize = textSize
    private var fitting = false

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (!fitting) baseTextSize = textSize
    }

    private fun fitTextToWidth() {
        val newWidth = paint.measureText(text.toString()) * baseTextSize / textSize
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        val textSize = baseTextSize
        // Shrinks the set size in proportion to the overflow. For example, 200 px of text in 150 px
        // of space turns size 40 into 30. It never enlarges past the set size.
        val newTextSize = if (availableWidth < newWidth) {
            textSize * (availableWidth / newWidth)
        } else {
            textSize
        }
        fitting = true
        setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
        fitting = false
    }
}
