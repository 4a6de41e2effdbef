/*
 * A dialog convert listener whose bind does nothing with the holder or the dialog.
 */
package cn.belreren.etao.ui.activity.complaint

import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.utils.ViewHolder

internal class PhotoDialogConvertListener : DialogConvertListener() {

    override fun bind(holer: ViewHolder, dialog: BaseDialog2) {
    }
}
