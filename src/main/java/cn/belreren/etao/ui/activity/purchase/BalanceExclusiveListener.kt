/*
 * Unchecks the cb_balance box inside the given view whenever the box this listener is attached to
 * becomes checked; unchecking leaves both alone, so neither box need stay ticked.
 */
package cn.belreren.etao.ui.activity.purchase

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import cn.belreren.etao.R

//账户余额支付和支付宝支付互斥
class BalanceExclusiveListener(private val v: View) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {//支付宝支付选中
            if (v.findViewById<CheckBox>(R.id.cb_balance)!!.isChecked)
                v.findViewById<CheckBox>(R.id.cb_balance)!!.isChecked = false
        }
    }
}
