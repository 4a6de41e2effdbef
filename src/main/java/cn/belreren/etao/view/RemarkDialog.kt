/*
 * Edits a remark in a dialog. The setters store the initial text, hint and word-limit visibility,
 * and bindView applies them. Confirm passes the field's current text to the click listener with
 * code 0 and dismisses; cancel only dismisses.
 */
package cn.belreren.etao.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.utils.ViewHolder

class RemarkDialog : BaseDialog2() {


    companion object {
        fun newInstance(): RemarkDialog {
            return RemarkDialog()
        }

    }

    private var wordLimitVisible = false

    private var remark: String = ""

    private var hint: String = ""

    override fun getLayoutResource(): Int = R.layout.dialog_product_remark


    override fun bindView(holder: ViewHolder, dialog: BaseDialog2) {

        // Cancel closes the dialog without calling the click listener.
        holder.setOnClickListener(R.id.tv_cancel, CancelClickListener(dialog))

        holder.setOnClickListener(R.id.tv_confirm, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Passes the EditText's Editable, not a String, so the listener should read it
                // before the view is gone.
                getClickListener()?.onClick(v, 0, holder.convertView.findViewById<EditText>(R.id.et_remark)!!.text)
                dialog.dismissDialog()
            }
        })

        if (wordLimitVisible) {
            holder.convertView.findViewById<TextView>(R.id.tv_word_limit)!!.visibility = View.VISIBLE
        } else {
            holder.convertView.findViewById<TextView>(R.id.tv_word_limit)!!.visibility = View.GONE
        }

        // An existing remark takes precedence; the hint is applied only when the remark is empty.
        if (remark.isNotEmpty()) {
            holder.convertView.findViewById<EditText>(R.id.et_remark)!!.setText(remark)
        } else if (hint.isNotEmpty()) {
            holder.convertView.findViewById<EditText>(R.id.et_remark)!!.hint = hint
        }
    }

    fun setRemark(remark: String) {
        this.remark = remark
    }

    fun setHint(hint: String) {
        this.hint = hint
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Takes effect only when bindView runs, which shows or hides the word-limit label.
     */
    fun setWordLimitVisible(visible: Boolean) {
        this.wordLimitVisible = visible
    }

    class CancelClickListener(private val dialog: BaseDialog2) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismissDialog()
        }
    }
}
