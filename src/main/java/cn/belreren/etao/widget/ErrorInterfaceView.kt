/*
 * A frame that holds the error and empty-state layout; the layout is inflated into it once, when
 * the view is built.
 */
package cn.belreren.etao.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.belreren.etao.R

/**
 * Error / empty state of a list screen: the error picture with its text (layout
 * ly_error_interface). Screens show or hide it with setVisibility.
 */
class ErrorInterfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with the frame as root adds the layout's views as the frame's own children.
        View.inflate(context, R.layout.ly_error_interface, this)
    }
}
