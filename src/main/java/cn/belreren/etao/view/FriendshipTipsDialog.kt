/*
 * Shows a tip dialog with an optional remark and confirm/cancel buttons. The setters only store
 * text, colours and a button mode in fields, and bindView copies them onto the inflated layout, so
 * values set after binding appear only if bindView runs again. Each button reports to the listener
 * from getClickListener, with 1 for confirm and 0 for cancel, and then dismisses the dialog if it
 * is still showing. The button mode is applied last and can override the visibility and background
 * set before it.
 */
package cn.belreren.etao.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.utils.ViewHolder

class FriendshipTipsDialog : BaseDialog2() {

    private var remark: String = ""
    private var confirmText: String = "确定"
    private var cancelText: String = "取消"
    /**
     * 0 hides both buttons, 1 keeps only confirm, 2 shows both; any other value leaves the
     * layout's own visibility.
     */
    private var buttonMode: Int = 2
    /**
     * Confirm takes a ColorStateList, so it can vary by pressed state; cancel and remark take a
     * single colour int.
     */
    private var confirmTextColor: ColorStateList? = null
    private var cancelTextColor: Int? = null
    private var remarkTextColor: Int? = null
    private var confirmBackground: Int? = null
    private var cancelBackground: Int? = null
    override fun getLayoutResource(): Int = R.layout.dialog_friendship_tips


    override fun bindView(holder: ViewHolder, dialog: BaseDialog2) {
        // An empty remark keeps whatever text the layout defines.
        if (remark.isNotEmpty()) {
            holder.convertView.findViewById<TextView>(R.id.tv_tips_remark)!!.text = remark
        }
        holder.convertView.findViewById<TextView>(R.id.tv_tips_confirm)!!.text = confirmText
        holder.convertView.findViewById<TextView>(R.id.tv_tips_cancel)!!.text = cancelText
        // A null colour leaves the layout's colour for that view untouched; the same holds for
        // each null check below.
        if (cancelTextColor != null) {
            holder.convertView.findViewById<TextView>(R.id.tv_tips_cancel)!!.setTextColor(cancelTextColor!!)
        }
        if (remarkTextColor != null) {
            holder.convertView.findViewById<TextView>(R.id.tv_tips_remark)!!.setTextColor(remarkTextColor!!)
        }
        if (confirmTextColor != null) {
            holder.convertView.findViewById<TextView>(R.id.tv_tips_confirm)!!.setTextColor(confirmTextColor!!)
        }
        if (cancelBackground != null) {
            holder.convertView.findViewById<TextView>(R.id.tv_tips_cancel)!!.setBackgroundResource(cancelBackground!!)
        }
        if (confirmBackground != null) {
            holder.convertView.findViewById<TextView>(R.id.tv_tips_confirm)!!.setBackgroundResource(confirmBackground!!)
        }
        holder.convertView.findViewById<TextView>(R.id.tv_tips_confirm)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Confirm reports code 1 with no payload; the listener runs before the dialog is
                // dismissed.
                getClickListener()?.onClick(v, 1, null)
                // Dismisses only while the underlying dialog is still showing.
                if (dialog.dialog.isShowing) {
                    dialog.dismissDialog()
                }
            }
        })

        holder.convertView.findViewById<TextView>(R.id.tv_tips_cancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Cancel reports code 0, so a listener can tell the two buttons apart by that
                // number.
                getClickListener()?.onClick(v, 0, null)

                if (dialog.dialog.isShowing) {
                    dialog.dismissDialog()
                }
            }
        })

        when (buttonMode) {
            0 -> {
                holder.convertView.findViewById<TextView>(R.id.tv_tips_confirm)!!.visibility = View.GONE
                holder.convertView.findViewById<TextView>(R.id.tv_tips_cancel)!!.visibility = View.GONE
            }
            1 -> {
                holder.convertView.findViewById<TextView>(R.id.tv_tips_cancel)!!.visibility = View.GONE
                // Single-button mode also hides remark_line2 along with the cancel button.
                holder.convertView.findViewById<View>(R.id.remark_line2)!!.visibility = View.GONE
                // Runs after the optional confirm background, so in mode 1 this drawable replaces
                // it.
                holder.convertView.findViewById<TextView>(R.id.tv_tips_confirm)!!.setBackgroundResource(R.drawable.select_white_to_primary_15dp)
            }
            2 -> {
                holder.convertView.findViewById<TextView>(R.id.tv_tips_confirm)!!.visibility = View.VISIBLE
                holder.convertView.findViewById<TextView>(R.id.tv_tips_cancel)!!.visibility = View.VISIBLE
            }
        }


    }

    fun setRemark(remark: String) {
        this.remark = remark
    }

    fun setConfirmText(text: String) {
        this.confirmText = text
    }

    fun setCancelText(text: String) {
        this.cancelText = text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setButtonMode(mode: Int) {
        this.buttonMode = mode
    }

    fun setConfirmTextColor(color: ColorStateList?) {
        this.confirmTextColor = color
    }

    fun setCancelTextColor(color: Int?) {
        this.cancelTextColor = color
    }

    fun setRemarkTextColor(color: Int?) {
        this.remarkTextColor = color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(-1)
    }


}
