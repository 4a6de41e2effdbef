/*
 * Binds delivery-delay notice rows from a list shared with the host through getDataList. Each
 * tapped bean is passed to onItemClickListener together with the row's current position.
 */
package cn.belreren.etao.ui.adapter.message

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.message.DelayedNotificationBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.DateUtils

/**
 * Delivery-delay notices (DelayedNotificationActivity): order code, time and notice text per row.
 * A tap reports the row view, whose click_tag holds the tapped DelayedNotificationBean.
 */
class DelayedNotificationAdapter(private val dataList: ArrayList<DelayedNotificationBean>) : RecyclerView.Adapter<BaseViewHolder2>() {

    var onItemClickListener: OnItemClickListener? = null

    /**
     * This is the same list instance the adapter reads. After the host edits it, a notify call is
     * needed, or the rows and count go stale.
     */
    fun getDataList(): ArrayList<DelayedNotificationBean> = dataList

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_delayed_notification, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = dataList[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_delayed_order_code)!!.text =
                "订单编号：" + (bean.orderCode ?: "")
        itemView.findViewById<TextView>(R.id.tv_delayed_time)!!.text =
                if (bean.createTime > 0) DateUtils.format(bean.createTime, "yyyy-MM-dd HH:mm") else ""
        itemView.findViewById<TextView>(R.id.tv_delayed_content)!!.text = bean.content
        itemView.setTag(R.id.click_tag, bean)
        // The position comes from the holder at tap time, not from the bind index, so it stays
        // correct after moves. It is NO_POSITION (-1) while changes are pending.
        itemView.setOnClickListener { view -> onItemClickListener?.onClick(view, holder.adapterPosition, bean) }
    }
}
