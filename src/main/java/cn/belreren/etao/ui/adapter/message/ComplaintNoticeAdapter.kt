/*
 * Binds complaint-notice rows from a list that the host fills through getDataList. The tapped bean
 * is handed to onItemClickListener.
 */
package cn.belreren.etao.ui.adapter.message

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.message.ComplaintNoticeBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.DateUtils

/**
 * Complaint notices (ComplaintNoticeListActivity): order code, time and notice text per row. A tap
 * reports the row view, whose click_tag holds the tapped NoticeBean.
 */
class ComplaintNoticeAdapter(private val dataList: ArrayList<ComplaintNoticeBean.NoticeBean>) : RecyclerView.Adapter<BaseViewHolder2>() {

    var onItemClickListener: OnItemClickListener? = null

    /**
     * Returns the adapter's own list, not a copy. The host appends to it or clears it directly and
     * must then call a notify method.
     */
    fun getDataList(): ArrayList<ComplaintNoticeBean.NoticeBean> = dataList

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_complaint_notice, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = dataList[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_notice_order_code)!!.text =
                "订单编号：" + (bean.orderCode ?: "")
        itemView.findViewById<TextView>(R.id.tv_notice_time)!!.text =
                if (bean.createTime > 0) DateUtils.format(bean.createTime, "yyyy-MM-dd HH:mm") else ""
        itemView.findViewById<TextView>(R.id.tv_notice_content)!!.text = bean.content
        itemView.setTag(R.id.click_tag, bean)
        // The bean is the one captured at bind. The position is read at tap time and can be
        // NO_POSITION (-1) while changes are pending.
        itemView.setOnClickListener { view -> onItemClickListener?.onClick(view, holder.adapterPosition, bean) }
    }
}
