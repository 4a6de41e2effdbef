/*
 * Unchecks the cb_alipay box inside the given view whenever the box this listener is attached to
 * becomes checked; unchecking does nothing, so both may end up unchecked.
 */
package cn.belreren.etao.ui.activity.purchase

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import cn.belreren.etao.R

//支付宝支付与账户余额支付互斥
class AlipayExclusiveListener(private val v: View) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {//账户余额选中
            if (v.findViewById<CheckBox>(R.id.cb_alipay)!!.isChecked)
                v.findViewById<CheckBox>(R.id.cb_alipay)!!.isChecked = false
        }
    }
}
