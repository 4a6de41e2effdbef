/*
 * A general-purpose dialog whose view binding is handed to a DialogConvertListener, with its
 * layout id taken from getLayoutId. The listener is written to the saved instance state as a
 * Parcelable under listenerKey and read back in onCreate, so a recreated dialog can bind again. It
 * is cleared on detach.
 */
package cn.belreren.etao.view

import android.os.Bundle
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.contract.DialogConvertListener
import cn.belreren.etao.utils.ViewHolder

class ConvertDialog : BaseDialog2() {

    companion object {
        fun newInstance(): ConvertDialog {
            return ConvertDialog()
        }
    }

    private var convertListener: DialogConvertListener? = null
    override fun getLayoutResource(): Int = getLayoutId()

    fun setConvertListener(convertListener: DialogConvertListener): ConvertDialog {
        this.convertListener = convertListener
        return this
    }

    override fun bindView(holder: ViewHolder, dialog: BaseDialog2) {
        // With no listener set or restored, nothing is bound.
        convertListener?.bind(holder, dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(listenerKey, convertListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            convertListener = savedInstanceState.getParcelable(listenerKey)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, only a restore from saved state in onCreate brings the listener back.
        convertListener = null
    }

    fun setDialogWidth(width: Int): ConvertDialog {
        setLayoutId(width)
        return this
    }

}
