/*
 * Displays a list of strings in one of two row layouts, chosen for the whole list by one
 * adapter-wide view type rather than per item. getItemViewType hands the stored type to holder
 * creation, which inflates a single or double row holder. Binding then passes the string at each
 * position to its holder through Callback.deliver. setViewType1 only stores the new type, so rows
 * pick it up when they are next created and bound.
 */
package cn.belreren.etao.ui.adapter.product

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter
import cn.belreren.etao.ui.adapter.Callback

class ProductListAdapter(private val items: ArrayList<String>) : HeaderFooterAdapter() {

    /**
     * Starts at SINGLE and is returned by getItemViewType for every position.
     */
    private var viewType = ItemType.SINGLE

    companion object {

        object ItemType {
            const val SINGLE = 1
            const val DOUBLE = 2
        }
    }

    class SingleItemHolder<String>(view: View) : BaseViewHolder2(view), Callback<String> {
        override fun deliver(bean: String) {


        }


    }

    class DoubleItemHolder(view: View) : BaseViewHolder2(view), Callback<String> {


        override fun deliver(bean: String) {

        }

    }


    override fun getDataCount(): Int {

        return items.size

    }

    /**
     * Types 1 and 2 match SINGLE and DOUBLE; any other type gets a holder around a bare View with
     * no layout.
     */
    override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        val view: View
        when (i) {
            1 -> {
                view = LayoutInflater.from(group?.context).inflate(R.layout.item_product_list_single, group, false)
                return SingleItemHolder<String>(view)
            }
            2 -> {
                view = LayoutInflater.from(group?.context).inflate(R.layout.item_product_list_double, group, false)
                return DoubleItemHolder(view)
            }
            else -> return BaseViewHolder2(View(group?.context))
        }
    }

    fun setViewType1(viewType: Int) {
        this.viewType = viewType
    }

    fun getViewType() = viewType

    fun getItems() = items

    override fun getItemViewType(i: Int): Int {
        return viewType
    }

    /**
     * Position i indexes items directly, matching getDataCount, which reports items.size.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as Callback<String>
        val bean = items[i]
        holder.deliver(bean)
    }
}
