/*
 * Draws a complaint's progress as a horizontal row of steps, one per move type, each with a dot,
 * lines to its neighbours and a name. The selected index splits reached steps, drawn in the active
 * colour, from the rest, drawn in the idle colour. The step width comes from the given row width
 * and span count, and getSpacing gives the outer margin that centres a row with fewer steps than
 * spans. setSelected and setSpanCount only store their values; the caller rebinds afterwards.
 */
package cn.belreren.etao.ui.adapter.complaint

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean
import cn.belreren.etao.utils.drawable.DrawableFactory

/**
 * Horizontal progress of a complaint: one step per move type (dot, connecting lines, name). Steps
 * up to the selected one are highlighted. With a span count each step is width / spanCount wide;
 * fewer steps than the span are centred, [getSpacing] being the margin before the first and after
 * the last step (the activity's item decoration applies it).
 */
class ComplaintStatusAdapter(private val width: Int, private var spanCount: Int, val items: ArrayList<ComplaintDetailsBean.MoveTypeMap>) :
        RecyclerView.Adapter<BaseViewHolder2>() {

    /**
     * Zero-based index of the last reached step; 0 lights only the first step.
     */
    private var selected: Int = 0

    fun setSelected(selected: Int) {
        this.selected = selected
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    /** Width of one step: a span of the row, or the row shared by all steps when no span is set. */
    private fun getItemWidth(): Int {
        // With 0 or less spans the steps share the row, e.g. 1080 px for 3 steps gives 360 px
        // each; an empty list divides by 1.
        val count = if (spanCount > 0) spanCount else Math.max(items.size, 1)
        return width / count
    }

    /** Margin before the first and after the last step that centres a short list. */
    fun getSpacing(): Int {
        // For example 1080 px with 4 spans and 3 steps gives 270 px steps, 810 px used and 135 px
        // on each side; more steps than spans give 0.
        val used = getItemWidth() * items.size
        return if (used < width) (width - used) / 2 else 0
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_complaint_status, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean = items[position]
        val itemView = holder.itemView
        val context = itemView.context
        val params = itemView.layoutParams
        // The width is reapplied on every bind so it follows any span change made since the view
        // was created.
        params.width = getItemWidth()
        itemView.layoutParams = params

        val reached = position <= selected
        // The line into a step is lit when that step is reached, the line out of it when the next
        // one is.
        val activeColor = ContextCompat.getColor(context, R.color.orange_fb6608)
        val idleColor = ContextCompat.getColor(context, R.color.grgray)
        val leftLine = itemView.findViewById<View>(R.id.v_status_line_left)!!
        // The first step has no line before it and the last none after it; INVISIBLE keeps their
        // space so every dot stays centred.
        leftLine.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        leftLine.setBackgroundColor(if (reached) activeColor else idleColor)
        val rightLine = itemView.findViewById<View>(R.id.v_status_line_right)!!
        rightLine.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
        // With selected 2, the line out of step 1 is lit because step 2 is reached, while the line
        // out of step 2 stays idle.
        rightLine.setBackgroundColor(if (position + 1 <= selected) activeColor else idleColor)
        // The dot uses the same reached test, with the active or idle hex colour passed as a
        // string.
        itemView.findViewById<View>(R.id.iv_status_dot)!!.background =
                DrawableFactory.createHexDrawable(context, if (reached) "#FB6608" else "#CCCCCC", 5)
        val nameView = itemView.findViewById<TextView>(R.id.tv_status_name)!!
        nameView.text = bean.name
        nameView.setTextColor(if (reached) activeColor else idleColor)
    }
}
