/*
 * Shrinks the text size so the text fits in the width inside the padding, never going above the
 * size last set from outside. After each draw it measures the text, scales that width to the base
 * size and applies the fitted size.
 */
package cn.belreren.etao.widget.textView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/**
 * 功能描述：根据可用宽度动态设置 textsize
 */
@SuppressLint("AppCompatCustomView")
class ScaleTextView : TextView {
    constructor (context: Context?) : this(context,null)
    constructor (context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,attrs,defStyle)
    // The size set in XML or by setTextSize; fitting shrinks from it and never replaces it.
    private var baseTextSize = textSize
    /**
     * Marks the internal setTextSize call so the override does not record the fitted size as the
     * base.
     */
    private var fitting = false
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (!fitting) baseTextSize = textSize
    }
    private fun fitTextToWidth(){
        // Measured width at the current paint size, scaled to the base size; for example base
        // 40px, current 20px and 100px measured give 200px, and with maxWidth 150 the size becomes
        // 40 × 150 / 200 = 30px.
        val textWidth = paint.measureText(text.toString()) * baseTextSize / paint.textSize
        val maxWidth = width- paddingLeft- paddingRight
        val textSize = baseTextSize
        fitting = true
        setTextSize(TypedValue.COMPLEX_UNIT_PX,if (maxWidth<textWidth) textSize*(maxWidth/textWidth) else textSize)
        fitting = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fitTextToWidth()
    }
}
