/*
 * Lists payment types for selection, showing each type's name and a check mark only where its
 * select flag is set, and reports taps to the base adapter's click listener.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.pay.Type
import cn.belreren.etao.binding.ItemTypeSelectBinding

class PayTypeAdapter(private val context: Context, private var list: List<Type>) : HeaderFooterAdapter2<Type>(list as MutableList<Type>) {

    override fun bindItem(baseViewHolder: BaseViewHolder2, itemBean: Type, position: Int) {
        // Read at bind time, so the click reports the position from the last bind, not the current
        // one.
        val index = baseViewHolder.layoutPosition
        val binding = DataBindingUtil.getBinding<ItemTypeSelectBinding>(baseViewHolder.itemView)
        binding!!.executePendingBindings()
        binding.tvType.text = itemBean.name
        binding.ivSelect.visibility = if (itemBean.select) View.VISIBLE else View.GONE
        // A click passes the type's param.type; the !! throws if no listener has been set.
        binding.container.setOnClickListener(View.OnClickListener { v -> getClickListener()!!.onClick(v, index, itemBean.param.type) })
    }

    /**
     * All rows share one view type and one layout.
     */
    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(position: Int): Int {
        return R.layout.item_pop_balance
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }
}
