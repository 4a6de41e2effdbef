/*
 * Binds consumption records into a header/footer-aware list, filling type, time, amount and
 * prefixed balance texts from each ConsumpItem. Every row uses one view type and one layout, and
 * the footer uses the load-more layout.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.ConsumpItem
import cn.belreren.etao.binding.BalanceRecordItemBinding

/**
 * list must be non-null at construction, because it is dereferenced with !! when passed to the
 * base class.
 */
class ConsumptionAdapter(private val context: Context, var list: ArrayList<ConsumpItem>?) : HeaderFooterAdapter2<ConsumpItem>(list!!) {
    override fun bindItem(baseViewHolder: BaseViewHolder2, itemBean: ConsumpItem, position: Int) {
        val layoutPosition = baseViewHolder.layoutPosition
        val mBinding = DataBindingUtil.getBinding<ViewDataBinding>(baseViewHolder.itemView)!! as BalanceRecordItemBinding
        mBinding.executePendingBindings()
        mBinding.tvType.text = itemBean.type
        mBinding.tvTime.text = itemBean.time
        mBinding.tvMoney.text = itemBean.amount
        mBinding.tvBalanceMoney.text = "余额" + itemBean.balance
        // The tap reports the layout position read at bind time with a null payload.
        // getClickListener() must return a listener by then, or the !! throws.
        mBinding.container.setOnClickListener {
            getClickListener()!!.onClick(it, layoutPosition, null)
        }
    }

    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(position: Int): Int {
        return R.layout.item_balance_list
    }

    override fun getFooterLayoutId(): Int? {
        return R.layout.listview_loadmore_view
    }

}
