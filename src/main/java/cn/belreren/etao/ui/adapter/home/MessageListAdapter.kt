/*
 * Shows message entries as RecyclerView cells through HeaderFooterAdapter, which gets the item
 * count from getDataCount and the views from onCreateItemViewHolder. Each bind styles the cell
 * backgrounds, fills the texts and picture from the bean, and hides the read badge when read is
 * true. It also tags both the header row and the item row with the bean. One shared click listener
 * reads that tag back and reports "shop" for the header or "order" for the item to whatever
 * OnMessageClickListener was set.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter
import cn.belreren.etao.bean.message.MessageListBean
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.drawable.DrawableFactory

class MessageListAdapter(context: Context?, private val messages: ArrayList<MessageListBean>) : HeaderFooterAdapter(context) {
    /**
     * This stays null until setListener is called, and taps made before then are dropped.
     */
    private var listener: OnMessageClickListener? = null
    /**
     * A single instance serves every row, so the bean is read from the view's tag rather than
     * captured per bind, and a recycled view reports the bean it was last bound to.
     */
    private val clickListener = View.OnClickListener { view ->
        val type = when (view.id) {
            R.id.ll_head -> "shop"
            R.id.ll_item -> "order"
            else -> ""
        }
        listener?.let {
            // This cast relies on onBindViewHolder having tagged both clickable rows under
            // click_tag.
            val bean = view.getTag(R.id.click_tag) as MessageListBean
            it.onMessageClick(type, bean)
        }
    }

    override fun getDataCount(): Int {
        return messages.size
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        return BaseViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_message_main, group, false))
    }

    fun setListener(back: OnMessageClickListener) {
        listener = back
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter what the adapter shows
     * and need matching notify calls.
     */
    fun getMessages(): ArrayList<MessageListBean> {
        return messages
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val context = viewHolder.itemView.context
        val bean = messages[i]
        // The backgrounds are built again on every bind instead of once per view holder.
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.ll_content)!!.background = DrawableFactory.createHexStrokedDrawable(context, "", 10, "", 1)
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_commodity)!!.background = DrawableFactory.createHexDrawable(context, "", 0)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_read)!!.background = DrawableFactory.createHexDrawable(context, "", 5)
        bean?.run {
            viewHolder.itemView.findViewById<TextView>(R.id.tv_title)!!.text = brandName
            viewHolder.itemView.findViewById<TextView>(R.id.tv_order_id)!!.text = orderCode
            viewHolder.itemView.findViewById<TextView>(R.id.tv_time)!!.text = addDate
            viewHolder.itemView.findViewById<TextView>(R.id.tv_commodity)!!.text = content
            ImageLoader2.loadPicture(picture, viewHolder.itemView.findViewById<ImageView>(R.id.iv_commodity))
            // read must be non-null. True hides the unread badge, and false or unset-to-false
            // shows it.
            viewHolder.itemView.findViewById<TextView>(R.id.tv_read)!!.visibility = if (read!!) View.GONE
            else View.VISIBLE
            // The tag is stored under a resource id key, so it cannot clash with the view's plain
            // tag.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_head)!!.setTag(R.id.click_tag, bean)
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_head)!!.setOnClickListener(clickListener)
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_item)!!.setTag(R.id.click_tag, bean)
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_item)!!.setOnClickListener(clickListener)
        }

    }

    interface OnMessageClickListener {
        companion object

        fun onMessageClick(type: String, bean: MessageListBean)
    }

}
