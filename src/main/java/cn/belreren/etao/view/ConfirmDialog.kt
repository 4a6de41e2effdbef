/*
 * A confirm dialog that keeps its title, message and button texts in fields. applyTexts copies
 * them into the views both when onCreate builds the views and after every setter. Before onCreate
 * the view fields are null and applyTexts only reaches the fields, which is why texts set before
 * show() still appear once the dialog is created. Both buttons go through onButton, which hands
 * the button index to the listener or, if no listener is set, dismisses.
 */
package cn.belreren.etao.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.utils.AppUtils

/**
 * Two-button confirm dialog: an optional title, a message and the cancel / confirm buttons. The
 * listener gets 0 for cancel and 1 for confirm and decides itself whether to dismiss; without a
 * listener both buttons just close the dialog. Texts may be set before or after show().
 */
class ConfirmDialog(context: Context) : Dialog(context, R.style.base_dialog) {

    /**
     * These are the texts as last set. They outlive the views and are applied again in onCreate.
     */
    private var titleText: CharSequence? = null
    private var messageText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var confirmListener: ConfirmListener? = null

    /**
     * These stay null until onCreate runs; the safe calls in applyTexts cover the time before
     * that.
     */
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        window?.let {
            // The window background is made transparent; the width is fixed as a share of the
            // screen, while the height follows the content.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Four fifths of the screen width, e.g. 864 px on a 1080 px screen.
            it.setLayout(AppUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        titleView = findViewById(R.id.tv_confirm_title)
        messageView = findViewById(R.id.tv_confirm_message)
        cancelView = findViewById(R.id.tv_confirm_cancel)
        confirmView = findViewById(R.id.tv_confirm_ok)
        // The button index comes from which view was clicked, not from its text.
        cancelView?.setOnClickListener { onButton(0) }
        confirmView?.setOnClickListener { onButton(1) }
        // Applies any texts that were set before show(), when there were no views to write them
        // into.
        applyTexts()
    }

    private fun onButton(which: Int) {
        // With a listener set, the dialog stays open unless the listener dismisses it.
        val listener = confirmListener
        if (listener != null) {
            listener.onConfirmResult(which)
        } else {
            dismiss()
        }
    }

    /**
     * Writes the stored texts into the views once they exist; a title left unset is hidden, the
     * button texts left unset keep the layout's defaults.
     */
    private fun applyTexts() {
        titleView?.let {
            it.text = titleText
            // A null or empty title both hide the title view.
            it.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The message is always written, so setting it to null clears it.
        messageView?.text = messageText
        // A null button text leaves that button's current text in place, whether it is the layout
        // default or an earlier text.
        cancelText?.let { cancelView?.text = it }
        confirmText?.let { confirmView?.text = it }
    }

    /**
     * This override writes into the layout's own title view and never calls Dialog.setTitle.
     */
    override fun setTitle(title: CharSequence?) {
        titleText = title
        applyTexts()
    }

    fun setMessage(message: CharSequence?) {
        messageText = message
        applyTexts()
    }

    /**
     * The message of the dialog (same as setMessage).
     */
    fun setContent(content: CharSequence?) {
        setMessage(content)
    }

    fun setCancelText(text: CharSequence?) {
        cancelText = text
        applyTexts()
    }

    fun setConfirmText(text: CharSequence?) {
        confirmText = text
        applyTexts()
    }

    fun setConfirmListener(listener: ConfirmListener?) {
        // The listener is only stored here and is read at click time, so it can be set or replaced
        // while the dialog is showing.
        confirmListener = listener
    }

    /**
     * which: 0 for the cancel button, 1 for the confirm button.
     */
    fun interface ConfirmListener {
        fun onConfirmResult(which: Int)
    }
}
