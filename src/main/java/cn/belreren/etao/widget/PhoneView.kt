/*
 * Builds six single-character TextViews spelling a fixed phrase, laid out in the layout's
 * orientation (horizontal unless the attributes set otherwise). Each is 100dp tall with its text
 * bottom-aligned above 30dp of padding, so the characters line up near the bottom of the strip.
 */
package cn.belreren.etao.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.belreren.etao.R
import cn.belreren.etao.utils.ScreenUtils

class PhoneView : LinearLayout {
    constructor(context: Context?, attrs: AttributeSet?) :this(context,attrs,0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // chars is already filled here: without a primary constructor, property initializers run
        // right after the super call, before this body.
        addCharViews()
    }

    private val chars = arrayListOf("您", "的", "手", "机", "号", "码")

    private fun addCharViews() {
        val height = ScreenUtils.dpToPx(context, 100f)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        for (text in chars) {
            val textView = TextView(context)
            textView.setTextColor(ContextCompat.getColor(context, R.color.phoneTextBlue))
            textView.text = text
            textView.textSize = 16f
            textView.layoutParams = params
            textView.gravity = Gravity.BOTTOM
            textView.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 30f))
            addView(textView)
        }
    }
}
