/*
 * Renders the list of complaint types, each row showing an optional icon, a name, an optional hint
 * and a check mark that follows bean.selected. The adapter never changes the selection itself; it
 * reports taps to onItemClickListener, and the caller updates the beans and refreshes the list.
 */
package cn.belreren.etao.ui.adapter.complaint

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.complaint.ComplaintTypeBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.ImageLoader2

/**
 * Complaint / after-sale types to choose from (ComplaintMainActivity): icon, name and hint text per
 * row. A tap reports the row view, whose click_tag holds the tapped ComplaintTypeBean.
 */
class ComplaintAdapter(private val dataList: ArrayList<ComplaintTypeBean>) : RecyclerView.Adapter<BaseViewHolder2>() {

    /**
     * Null means taps are ignored; it can be set or replaced at any time because each click reads
     * it at that moment.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Returns the adapter's own list, so changes made through it show up after the next notify.
     */
    fun getDataList(): ArrayList<ComplaintTypeBean> = dataList

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_complaint_type, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = dataList[position]
        // Stores the bound index on the bean so callers holding only the bean can find its row.
        bean.position = position
        val itemView = holder.itemView
        val icon = itemView.findViewById<ImageView>(R.id.iv_type_icon)!!
        // An empty image URL hides the icon instead of leaving stale content from a recycled row.
        if (TextUtils.isEmpty(bean.img)) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(bean.img, icon)
        }
        itemView.findViewById<TextView>(R.id.tv_type_name)!!.text = bean.name
        val msgView = itemView.findViewById<TextView>(R.id.tv_type_msg)!!
        msgView.text = bean.msg
        msgView.visibility = if (TextUtils.isEmpty(bean.msg)) View.GONE else View.VISIBLE
        itemView.findViewById<ImageView>(R.id.iv_type_check)!!.visibility = if (bean.selected) View.VISIBLE else View.GONE
        itemView.setTag(R.id.click_tag, bean)
        // adapterPosition is read at click time, so it reflects moves made after binding.
        itemView.setOnClickListener { view -> onItemClickListener?.onClick(view, holder.adapterPosition, bean) }
    }
}
