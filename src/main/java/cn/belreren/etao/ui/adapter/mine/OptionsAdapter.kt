/*
 * Shows selectable recharge options in a footerless list. Each row shows the option text and an
 * optional tip, and both reflect the option's select flag.
 */
package cn.belreren.etao.ui.adapter.mine

import android.databinding.DataBindingUtil
import android.view.View

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.TipBaseBinding
import cn.belreren.etao.bean.mine.pay.OptionsData

class OptionsAdapter(list: List<OptionsData>) : HeaderFooterAdapter2<OptionsData>(list as MutableList<OptionsData>) {
    /**
     * getOptions returns this same reference, so changes to the caller's objects show after the
     * next rebind.
     */
    private val options = list

    override fun bindItem(baseViewHolder: BaseViewHolder2, optionsData: OptionsData, i: Int) {
        val currentPosition = baseViewHolder.layoutPosition
        val context = baseViewHolder.itemView.context
        val binding = DataBindingUtil.getBinding<TipBaseBinding>(baseViewHolder.itemView)!!
        binding.executePendingBindings()
        // The tip is hidden when exText is null or empty, so no empty badge is left showing.
        binding.tvTip.visibility = if (optionsData.exText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The select flag sets the selected state on both views, letting state-based backgrounds
        // or colours show the chosen option.
        binding.tvMoney.isSelected = optionsData.select
        binding.tvTip.isSelected = optionsData.select
        binding.tvMoney.text = optionsData.text
        binding.tvTip.text = optionsData.exText
        binding.clRecharge.setOnClickListener {
            // The `!!` means a click listener must be set before any row is tapped.
            getClickListener()!!.onClick(it, currentPosition, null)
        }
    }

    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(viewType: Int): Int {
        return R.layout.item_recharge
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

    fun getOptions(): List<OptionsData> {
        return options
    }
}
