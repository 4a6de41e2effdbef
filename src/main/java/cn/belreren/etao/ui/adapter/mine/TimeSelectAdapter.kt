/*
 * Lists Time entries as a pick list. Each row shows the item's name and shows the check image only
 * when the item's select flag is true. A tap passes the layout position and the item's param to
 * the base click listener. There is one view type and no footer layout.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.pay.Time
import cn.belreren.etao.binding.FilterTypeBinding

class TimeSelectAdapter(private val context: Context, var list: List<Time>) : HeaderFooterAdapter2<Time>(list as MutableList<Time>) {

    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(position: Int): Int {
        return R.layout.item_pop_time
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

    override fun bindItem(baseViewHolder: BaseViewHolder2, itemBean: Time, position: Int) {
        val position = baseViewHolder.layoutPosition
        val mBinding = DataBindingUtil.getBinding<ViewDataBinding>(baseViewHolder.itemView)!! as FilterTypeBinding
        mBinding.executePendingBindings()
        mBinding.tvType.text = itemBean.name
        // Both branches set the visibility explicitly, so a reused row never keeps the check state
        // of the item it showed before.
        if (itemBean.select) {
            mBinding.ivSelect.visibility = View.VISIBLE
        } else {
            mBinding.ivSelect.visibility = View.GONE
        }
        // The click handler needs getClickListener() to be non-null when tapped, because of the
        // !!.
        mBinding.container.setOnClickListener {
            getClickListener()!!.onClick(it, position, itemBean.param)
        }
    }
}
