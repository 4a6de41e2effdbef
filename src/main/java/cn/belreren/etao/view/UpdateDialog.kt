/*
 * Abstract AlertDialog that shows an update title and content, sized as fractions of the screen.
 * It reports a close tap as onAction(0) and an update tap as onAction(1).
 */
package cn.belreren.etao.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.utils.AppUtils

/**
 * 更新弹框
 *
 */
abstract class UpdateDialog(private val mContext: Context, private val widthRatio: Float, private val heightRatio: Float) :
        AlertDialog(mContext), View.OnClickListener {

    /**
     * if (isUpdate ) update  else cancel
     */
    abstract fun onAction(isUpdate: Int)

    /**
     * Works only once setContentView in onCreate has run; before that findViewById returns null
     * and the cast throws.
     */
    fun setTitleAndContent(title: String?, content: String?) {
        (findViewById<View>(R.id.title) as TextView).text = title
        (findViewById<View>(R.id.content) as TextView).text = content
    }

    /**
     * Taps on any other id do nothing, and the dialog is not dismissed here; that is left to
     * onAction.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> {
                onAction(0)
            }
            R.id.updata_btn -> {
                onAction(1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        setCanceledOnTouchOutside(false)
        // Example: widthRatio 0.8 on a 1080 px wide screen gives 864 px; the transparent
        // background then lets the layout's own shape show.
        window!!.setLayout((AppUtils.getScreenWidth(mContext) * widthRatio).toInt(),
                (AppUtils.getScreenHeight(mContext) * heightRatio).toInt())
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<ImageView>(R.id.close_iv)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.updata_btn)!!.setOnClickListener(this)
    }
}
