/*
 * Dismisses the given BaseDialog2 when a clicked view is tapped, but only while it's showing.
 */
package cn.belreren.etao.view

import android.view.View
import cn.belreren.etao.base.BaseDialog2

internal class CloseClickListener(private val baseDialog: BaseDialog2) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = baseDialog.dialog
        if (dialog.isShowing) baseDialog.dismissDialog()
    }
}
