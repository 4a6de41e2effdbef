/*
 * Lists BuyFilter entries as inflated rows that show each filter's name and combinationStr, and
 * passes a tap on a row to filterListener as that row's position. The holder looks up its views by
 * id on the binding root on every bind rather than keeping the binding. getFilters returns the
 * same list the adapter shows, and bindPosition reads from it.
 */
package cn.belreren.etao.ui.adapter.filter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.bean.buy.BuyFilter
import cn.belreren.etao.binding.ItemCombinationFilterTypeBinding
import cn.belreren.etao.contract.PositionListener

class CombinationFilterAdapter(private val context: Context, private val filterList: List<BuyFilter>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var filterListener: PositionListener? = null

    fun getFilters(): List<BuyFilter> {
        return filterList
    }

    fun createHolder(parent: ViewGroup, viewType: Int): CombinationViewHolder {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while the RecyclerView adds the view itself.
        val itemBinding = ItemCombinationFilterTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        return CombinationViewHolder(itemBinding)
    }

    fun bindHolder(holder: CombinationViewHolder, position: Int) {
        holder.bindPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent!!, viewType)
    }

    override fun getItemCount(): Int  = filterList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var combinationFilterHolder = holder as CombinationViewHolder
        bindHolder(combinationFilterHolder, position)
    }

    inner class CombinationViewHolder(itemView: ItemCombinationFilterTypeBinding) : RecyclerView.ViewHolder(itemView.root) {

        fun bindPosition(position: Int) {

            itemView.findViewById<TextView>(R.id.tv_filter_type_name)!!.text = getFilters()[position].name

            itemView.findViewById<TextView>(R.id.tv_filter_select_type)!!.text = getFilters()[position].combinationStr

            // The listener is replaced on every bind and reports the position passed to that bind,
            // not the holder's adapterPosition at tap time.
            itemView.findViewById<RelativeLayout>(R.id.rl_combination_item)!!.setOnClickListener {
                filterListener?.onPosition(position)
            }

        }

    }

}
