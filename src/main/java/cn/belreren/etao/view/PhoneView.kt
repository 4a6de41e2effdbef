/*
 * Builds a row of six one-character TextViews from the labels list as soon as the view is
 * constructed, so a layout gets them without further calls. Each label is styled the same way, and
 * all labels share a single LayoutParams instance.
 */
package cn.belreren.etao.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.utils.AppUtils

class PhoneView : LinearLayout {
    private val labels: ArrayList<String> = arrayListOf("您","的","手","机","号","码")


    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        addLabels()
    }

    private fun addLabels() {
        // The height is fixed at the pixel value AppUtils.dp2px gives for 100f, and the text sits
        // at the bottom above a 30f bottom padding, which lines the characters up along one
        // baseline.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(context, 100f))
        for (label in labels) {
            val textView = TextView(context)
            textView.setTextColor(ContextCompat.getColor(context, R.color.phoneTextBlue))
            textView.text = label
            textView.textSize = 16f
            textView.layoutParams = layoutParams
            textView.gravity = Gravity.BOTTOM
            textView.setPadding(0, 0, 0, AppUtils.dp2px(context, 30f))
            addView(textView)
        }
    }
}
