/*
 * Shows money options in a filter popup. Each Money item displays its name, and its container's
 * selected state mirrors screenSelect. Tapping a row sends the item's param through the base click
 * listener. All rows share one view type and one layout, and null is returned for the footer
 * layout.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.pay.Money
import cn.belreren.etao.binding.ItemPriceBinding

class MoneyScreenAdapter(private val context: Context, var list: List<Money>) : HeaderFooterAdapter2<Money>(list as MutableList<Money>) {

    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(position: Int): Int {
        return R.layout.item_pop_screen_money
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

    override fun bindItem(baseViewHolder: BaseViewHolder2, itemBean: Money, position: Int) {
        val layoutPosition = baseViewHolder.layoutPosition
        val mBinding = DataBindingUtil.getBinding<ViewDataBinding>(baseViewHolder.itemView)!! as ItemPriceBinding
        mBinding.executePendingBindings()
        mBinding.tvMoney.text = itemBean.name
        mBinding.clScreenMoney.isSelected = itemBean.screenSelect
        // The position sent is the layout position captured at bind time. A listener must be
        // registered before any tap, because of the !!.
        mBinding.clScreenMoney.setOnClickListener {
            getClickListener()!!.onClick(it, layoutPosition, itemBean.param)
        }
    }
}
