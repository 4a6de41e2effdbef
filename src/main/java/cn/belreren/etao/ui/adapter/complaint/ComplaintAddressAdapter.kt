/*
 * Renders the return addresses for a complaint as a single-choice list. Each row shows the
 * receiver, phone, address and a filled or hollow mark from bean.selected. The adapter owns the
 * selection: a tap marks exactly one bean and rebinds every row, and the caller later reads the
 * result from the list.
 */
package cn.belreren.etao.ui.adapter.complaint

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.complaint.ComplaintAddressBean

/**
 * Single-choice list of the return addresses offered for a complaint (ComplaintAddressActivity).
 * Tapping a row selects it and clears every other row; the activity then reads the selected bean
 * from getDataList().
 */
class ComplaintAddressAdapter(private val dataList: ArrayList<ComplaintAddressBean>) : RecyclerView.Adapter<BaseViewHolder2>() {

    /**
     * The same list the adapter mutates on taps, so the caller sees the current selection.
     */
    fun getDataList(): ArrayList<ComplaintAddressBean> = dataList

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_complaint_address, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = dataList[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_address_receiver)!!.text = bean.receiver
        itemView.findViewById<TextView>(R.id.tv_address_phone)!!.text = bean.mobilePhone
        // The full address when there is one, otherwise its short name.
        itemView.findViewById<TextView>(R.id.tv_address_detail)!!.text =
                if (TextUtils.isEmpty(bean.address)) bean.addressName else bean.address
        // The mark is set on every bind so recycled rows never keep another address's state.
        itemView.findViewById<ImageView>(R.id.iv_address_check)!!.setBackgroundResource(
                if (bean.selected) R.drawable.icon_circular_solid_hook_orange else R.drawable.icon_circular_hollow_gray)
        itemView.setTag(R.id.click_tag, bean)
        itemView.setOnClickListener {
            for (address in dataList) {
                // Compares by identity, so of two equal but distinct beans only the tapped one is
                // selected.
                address.selected = address === bean
            }
            // Every row is rebound because the previously selected row may be anywhere in the
            // list.
            notifyDataSetChanged()
        }
    }
}
