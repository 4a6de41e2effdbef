/*
 * Binds announcement rows and reports taps together with the tapped bean. Each bind stamps the row
 * index into that bean and attaches the bean to the row view. The unread dot follows the bean's
 * read flag.
 */
package cn.belreren.etao.ui.adapter.message

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.message.AnnouncementBean
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.utils.DateUtils

/**
 * Announcements (AnnouncementActivity): title, summary, issue time and an unread dot per row
 * (read == 0 means not read yet). A tap reports the row view, whose click_tag holds the tapped
 * bean; its position is set to the row index so the activity can refresh the row once read.
 */
class AnnouncementAdapter(val items: ArrayList<AnnouncementBean>) : RecyclerView.Adapter<BaseViewHolder2>() {

    var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_announcement, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = items[position]
        // This is rewritten on every bind, so the stored index matches the list only while the
        // host notifies its changes.
        bean.position = position
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_announcement_title)!!.text = bean.noticeTitle
        itemView.findViewById<TextView>(R.id.tv_announcement_content)!!.text = bean.content
        itemView.findViewById<TextView>(R.id.tv_announcement_time)!!.text =
                if (bean.noticeIssueTime > 0) DateUtils.format(bean.noticeIssueTime, "yyyy-MM-dd HH:mm") else ""
        itemView.findViewById<View>(R.id.v_announcement_unread)!!.visibility = if (bean.read > 0) View.GONE else View.VISIBLE
        itemView.setTag(R.id.click_tag, bean)
        // adapterPosition is read at tap time, so it follows later moves. While layout changes are
        // pending, RecyclerView reports NO_POSITION (-1) here.
        itemView.setOnClickListener { view -> onItemClickListener?.onClick(view, holder.adapterPosition, bean) }
    }
}
