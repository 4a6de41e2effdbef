/*
 * Click listener that dismisses the given dialog whenever its view is tapped.
 */
package cn.belreren.etao.ui.fragment

import android.view.View
import cn.belreren.etao.base.BaseDialog2

class CloseDialogClickListener(private val dialog: BaseDialog2) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissDialog()
    }
}
