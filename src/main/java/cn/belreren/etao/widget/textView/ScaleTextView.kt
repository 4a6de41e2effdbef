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
    private fun fitTextToWidth(){
        val textWidth = paint.measureText(text.toString())
        val maxWidth = width- paddingLeft- paddingRight
        val textSize = textSize.toFloat()
        // Text wider than the content area is scaled down by the ratio. Example: 300 px of text,
        // 240 px available and size 40 give 32.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,if (maxWidth<textWidth) textSize*(maxWidth/textWidth) else textSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fitTextToWidth()
    }
}
