/*
 * A bottom dialog, two-thirds of the screen tall, that lists the coupons received. It merges the
 * data lists of every ReceiveCoupon into one vertical list. bindView delegates to bindList, which
 * sets the layout manager and adapter and wires the close button.
 */
package cn.belreren.etao.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.bean.mine.ReceiveCoupon
import cn.belreren.etao.ui.adapter.coupon.ReceiveCouponAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ViewHolder
import kotlinx.android.synthetic.main.dialog_coupon_receive_layout.view.*

@SuppressLint("ValidFragment")
class ReceiveCouponDialog(private var mData: ArrayList<ReceiveCoupon>) : BaseDialog2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottom(true)
        // Shift and divide give two-thirds of the screen height.
        setHeight(AppUtils.getScreenHeight(context!!).shl(1).div(3))
    }

    override fun getLayoutResource(): Int = R.layout.dialog_coupon_receive_layout

    override fun bindView(holder: ViewHolder, dialog: BaseDialog2) {
        bindList(holder, dialog)
    }

    fun bindList(holder: ViewHolder, dialog: BaseDialog2) {
        // A vertical LinearLayoutManager, so coupons stack one per row.
        val llm = LinearLayoutManager(context)
        llm.orientation = LinearLayoutManager.VERTICAL
        // A response whose data is null adds no rows, because orEmpty turns it into an empty list.
        holder.convertView.rv_coupon_list.layoutManager = llm
        // The coupons of every response in mData are listed.
        holder.convertView.rv_coupon_list.adapter = ReceiveCouponAdapter(ArrayList(mData.flatMap { it.data.orEmpty() }), context!!, null)
        // Closing goes through the dialog passed to bindList.
        holder.convertView.coupon_dialog_close.setOnClickListener(ReceiveCouponCloseListener(dialog))
    }

    private class ReceiveCouponCloseListener(val dialog: BaseDialog2) : View.OnClickListener {
        override fun onClick(p0: View?) {
            dialog.dismissDialog()
        }
    }
}
