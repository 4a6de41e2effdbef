/*
 * Shows search history strings as label cells through HeaderFooterAdapter2. A tap on the row and a
 * tap on the icon both go to the base adapter's item listener with the position, and the listener
 * tells them apart by the view it receives. An icon tap also notifies the removal of that row.
 */
package cn.belreren.etao.ui.adapter.home

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ImageTextBaseBinding

class SearchHistoryAdapter(searchList: ArrayList<String>) : HeaderFooterAdapter2<String>(searchList) {

    override fun bindItem(baseViewHolder: BaseViewHolder2, etaoProduct: String, i: Int) {
        // The position is captured at bind time. The range change in the icon handler rebinds the
        // later rows so their captured positions are refreshed.
        val position = baseViewHolder.adapterPosition
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(baseViewHolder.itemView)!! as ImageTextBaseBinding
        binding.tvLabel.text = etaoProduct
        if (getItemListener() != null) {
            baseViewHolder.itemView.setOnClickListener { getItemListener()!!.onViewClick(baseViewHolder.itemView, position) }
        }
        binding.ivIcon.setOnClickListener {
            getItemListener()!!.onViewClick(binding.ivIcon, position)
            // The notify calls do not change the data, so the listener must take the string out of
            // the list first.
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemType(i: Int): Int {
        return -10
    }

    override fun getLayoutResForType(i: Int): Int {
        return R.layout.item_search_history
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }
}
