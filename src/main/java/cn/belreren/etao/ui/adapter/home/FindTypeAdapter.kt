/*
 * Lists find types as text rows in a RecyclerView and shows the selected type in the primary color
 * and the others in black. One click listener, stored through setOnItemClickListener, is shared by
 * every row and receives the clicked row view rather than a position. The listener is attached
 * when a row is bound, so rows bound before the listener is set keep the old one until they are
 * bound again.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.home.FindType

class FindTypeAdapter(private val context: Context, val types: MutableList<FindType>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means rows are bound with no click listener.
     */
    private var itemClickListener: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val view = LayoutInflater.from(context).inflate(R.layout.item_find_type, parent, false)
        return BaseViewHolder2(view)
    }

    override fun getItemCount(): Int {
        return types.size
    }

    fun setOnItemClickListener( listener: View.OnClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * The cast holds because onCreateViewHolder only creates BaseViewHolder2.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder2).onBindViewHolder(position)
    }


    /**
     * Declared as a member extension so it can read types, itemClickListener and context from the
     * adapter.
     */
    fun BaseViewHolder2.onBindViewHolder(position: Int) {
        val data = types[position]
        this.itemView.setOnClickListener(itemClickListener)
        this.itemView.findViewById<TextView>(R.id.tv_type)!!.text = data.name
        // The selected type is highlighted in the primary color
        if (data.isSelect) {
            // Both branches set a color because holders are recycled. Without the black branch, a
            // reused row could keep the highlight from an earlier selected type.
            this.itemView.findViewById<TextView>(R.id.tv_type)!!.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            this.itemView.findViewById<TextView>(R.id.tv_type)!!.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

}
