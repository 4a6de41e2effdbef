/*
 * Shows one text row per string, in list order. The list is read directly, so changes to it need a
 * notify call from the owner.
 */
package cn.belreren.etao.ui.adapter.message

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2

/**
 * Body of an announcement (AnnouncementDetailsActivity): one row per paragraph of noticeContent.
 */
class AnnouncementDetailsAdapter(val items: ArrayList<String>) : RecyclerView.Adapter<BaseViewHolder2>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_announcement_details, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // A row holds only the paragraph text; no click handling is attached.
        holder.itemView.findViewById<TextView>(R.id.tv_announcement_paragraph)!!.text = items[position]
    }
}
