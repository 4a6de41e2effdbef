/*
 * A bottom dialog, two-thirds of the screen tall, that lists the coupons passed to its
 * constructor, or shows a no-data view when there are none. bindView delegates to bindList.
 * bindList picks the empty or filled state, fills in the count, attaches a NewCouponAdapter with
 * the highlight flag, and wires the close button.
 */
package cn.belreren.etao.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.bean.mine.NewCouponsBean
import cn.belreren.etao.ui.adapter.coupon.NewCouponAdapter
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ViewHolder
import kotlinx.android.synthetic.main.dialog_coupon_list_layout.view.*

@SuppressLint("ValidFragment")
class CouponListDialog(private var coupons: ArrayList<NewCouponsBean>?,
                       private var highlight: Boolean) : BaseDialog2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottom(true)
        // Integer shift then divide gives two-thirds: 2400 → 4800 → 1600.
        setHeight(AppUtils.getScreenHeight(context!!).shl(1).div(3))
    }

    override fun getLayoutResource(): Int = R.layout.dialog_coupon_list_layout

    override fun bindView(holder: ViewHolder, dialog: BaseDialog2) {
        bindList(holder, dialog)
    }

    fun bindList(holder: ViewHolder, dialog: BaseDialog2) {
        // Both null and an empty list show the no-data view and hide the list.
        if (coupons == null || coupons!!.size == 0) {
            holder.convertView.rv_list.visibility = View.GONE
            holder.convertView.tv_no_data.visibility = View.VISIBLE
        } else {
            val llm = LinearLayoutManager(context)
            llm.orientation = LinearLayoutManager.VERTICAL
            holder.convertView.rv_list.layoutManager = llm
            val count = coupons?.size ?: 0
            // The total shown is the number of coupon entries, for example "3" for three beans.
            holder.convertView.dialog_coupon_total.text = count.toString()
            // The highlight flag from the constructor is passed unchanged to the adapter.
            val couponAdapter = NewCouponAdapter(coupons, context!!, highlight)
            holder.convertView.rv_list.adapter = couponAdapter
            holder.convertView.rv_list.visibility = View.VISIBLE
            holder.convertView.tv_no_data.visibility = View.GONE
            // The total labels are made visible only in the filled state; the empty branch leaves
            // them as the layout set them.
            holder.convertView.dialog_coupon_total0.visibility = View.VISIBLE
            holder.convertView.dialog_coupon_total1.visibility = View.VISIBLE
        }
        // The close button is wired in both branches.
        holder.convertView.dialog_close.setOnClickListener(CouponListCloseListener(dialog))
    }

    private class CouponListCloseListener(val dialog: BaseDialog2) : View.OnClickListener {
        override fun onClick(p0: View?) {
            dialog.dismissDialog()
        }
    }
}
