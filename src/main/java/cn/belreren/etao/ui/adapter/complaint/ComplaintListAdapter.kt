/*
 * Renders one order's complaints or after-sale requests, one row per bean, with the filer name
 * hidden when empty. Taps go to onItemClickListener with the click-time position and the bean; the
 * adapter keeps no state of its own beyond the list it was given.
 */
package cn.belreren.etao.ui.adapter.complaint

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.complaint.ComplaintListBean
import cn.belreren.etao.contract.OnItemClickListener

/**
 * Complaints / after-sale requests filed for one order (ComplaintListActivity): order code, filing
 * time, filer and the request's text per row. A tap reports the row view, whose click_tag holds the
 * tapped ComplaintListBean.
 */
class ComplaintListAdapter(private val dataList: ArrayList<ComplaintListBean>) : RecyclerView.Adapter<BaseViewHolder2>() {

    /**
     * Null means taps are ignored.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Returns the adapter's own list, so a caller appending pages must notify afterwards.
     */
    fun getDataList(): ArrayList<ComplaintListBean> = dataList

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_complaint_list, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = dataList[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_order_code)!!.text = bean.orderCode
        itemView.findViewById<TextView>(R.id.tv_complaint_time)!!.text = bean.addTime
        val userView = itemView.findViewById<TextView>(R.id.tv_complaint_user)!!
        userView.text = bean.userName
        // Hiding an empty name also resets the visibility left by a recycled row.
        userView.visibility = if (TextUtils.isEmpty(bean.userName)) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_complaint_value)!!.text = bean.value
        itemView.setTag(R.id.click_tag, bean)
        itemView.setOnClickListener { view -> onItemClickListener?.onClick(view, holder.adapterPosition, bean) }
    }
}
