/*
 * Shows a single-choice list of BuyFilter names in TextViews built in code, and keeps the choice
 * in each filter's isSelect flag, which this adapter reads when binding and writes on click.
 * createHolder builds a fixed-height row, bindHolder colors it from isSelect, and the holder's
 * click listener moves the selection and reports it through filterListener. Because the flags live
 * in the filters list passed in, the selection lasts across rebinds and can be seen by whatever
 * holds that list.
 */
package cn.belreren.etao.ui.adapter.filter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.buy.BuyFilter
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.utils.AppUtils

class BuyFilterAdapter2(val filters: List<BuyFilter>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var filterListener: PositionListener? = null

    /**
     * Rows are full width and 50dp high; parent is not used.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(context, 50f))
        val textView = TextView(context)
        // Both branches set the same bottom-line drawable: above API 15 through the background
        // property, otherwise through setBackgroundResource.
        when (android.os.Build.VERSION.SDK_INT > 15) {
            true -> {
                textView.background = ContextCompat.getDrawable(context, R.drawable.bg_bottom_line)
            }
            false -> {
                textView.setBackgroundResource(R.drawable.bg_bottom_line)
            }
        }
        textView.layoutParams = layoutParams
        textView.setTextSize(15f)
        textView.gravity = Gravity.CENTER
        return FilterViewHolder(textView)
    }

    fun bindHolder(holder: FilterViewHolder, position: Int) {
        holder.textView.setText(filters[position].name)
        // Selected rows get the primary text color on a colorLine fill, unselected ones dark gray
        // text on the bottom-line drawable; both are set on every bind because holders are reused.
        var bg = 0
        if (filters[position].isSelect) {
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
            bg = R.color.colorLine
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"))
            bg = R.drawable.bg_bottom_line
        }
        when (android.os.Build.VERSION.SDK_INT > 15) {
            true -> {
                holder.textView.background = ContextCompat.getDrawable(context, bg)
            }
            false -> {
                holder.textView.setBackgroundResource(bg)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent!!, viewType)
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var filterViewHolder = holder as FilterViewHolder
        bindHolder(filterViewHolder, position)
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView as TextView

        init {
            textView.setOnClickListener {
                // Clicking the item that was already selected reports -1 instead of its position
                var isCurrentSelect = false
                // Every flag is cleared in one pass, while noting whether the tapped row was the
                // one already selected.
                filters.indices.forEach {
                    if (filters[it].isSelect && adapterPosition == it) {
                        isCurrentSelect = true
                    }
                    filters[it].isSelect = false
                }
                if (adapterPosition == -1) {
                    return@setOnClickListener
                }
                // The tapped row is selected again even when it already was, so a repeat tap
                // leaves the flags unchanged and needs no redraw. Example: with B selected among
                // A, B, C, tapping C selects C, reports 2 and redraws, while tapping B again keeps
                // B selected and reports -1.
                filters[adapterPosition].isSelect = true
                if(!isCurrentSelect) {
                    filterListener?.onPosition(adapterPosition)
                    notifyDataSetChanged()
                }else{
                    filterListener?.onPosition(-1)
                }
            }
        }
    }

}
