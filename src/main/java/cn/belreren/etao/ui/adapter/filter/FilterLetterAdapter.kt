/*
 * Shows FilterLetter names as bold, white, centered TextViews built in code, one per entry in
 * letters, and reports a tapped row to filterListener by position. Each holder gets its click
 * listener once, when it is created, rather than on each bind.
 */
package cn.belreren.etao.ui.adapter.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belreren.etao.bean.buy.FilterLetter
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.utils.AppUtils

class FilterLetterAdapter(private val context: Context,val letters:ArrayList<FilterLetter>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var filterListener:PositionListener?=null

    fun createHolder(parent:ViewGroup, viewType:Int): LetterViewHolder {
        val textView=TextView(context)
        textView.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        textView.setTextSize(15f)
        textView.setTextColor(Color.WHITE)
        // Row height comes from WRAP_CONTENT plus 15dp of padding above and below the text.
        textView.setPadding(0,AppUtils.dp2px(context,15f),0,AppUtils.dp2px(context,15f))
        textView.gravity=Gravity.CENTER
        return LetterViewHolder(textView)
    }

    fun bindHolder(holder:LetterViewHolder, position:Int){
        // Only the text changes per bind; size, color and typeface come from createHolder and are
        // the same for every row.
        var textView=holder.itemView as TextView
        textView.text=letters[position].name
    }

    inner class LetterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // Reads adapterPosition at tap time, so the reported index follows the row the
                // holder currently shows; it is -1 when the holder has no position.
                filterListener?.onPosition(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent!!,viewType)
    }

    override fun getItemCount()=letters.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as LetterViewHolder,position)
    }

}
