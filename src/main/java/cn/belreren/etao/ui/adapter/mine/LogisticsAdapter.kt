/*
 * Shows the user's mailing addresses with a custom footer view, binding each LogisticsBean through
 * data binding. Each row has a default badge and four buttons. The first three send the tap to the
 * shared click listener with no data. The edit button also passes the bean, so the caller tells
 * the buttons apart by the view it receives.
 */
package cn.belreren.etao.ui.adapter.mine

import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.LogisticsAddressBindingBase
import cn.belreren.etao.bean.mine.LogisticsBean

import java.util.ArrayList

/**
 * 邮寄地址Adapter
 */
class LogisticsAdapter(receiverAddressList: ArrayList<LogisticsBean>) : HeaderFooterAdapter2<LogisticsBean>(receiverAddressList) {
    private val logisticsBeans = receiverAddressList

    override fun bindItem(baseViewHolder: BaseViewHolder2, logisticsBean: LogisticsBean, i: Int) {
        // The position is captured at bind time, so after items move without a rebind, the taps
        // report the old layout position.
        val currentPosition = baseViewHolder.layoutPosition
        val context = baseViewHolder.itemView.context
        val binding = DataBindingUtil.getBinding<LogisticsAddressBindingBase>(baseViewHolder.itemView)!!
        binding.logisticsBean = logisticsBean
        // Pending bindings run before the badge is styled, so the manual text and colours below
        // are the last to be set.
        binding.executePendingBindings()
        // Only isDefault == 1 counts as default. That badge is shown filled and disabled, so the
        // current default cannot be set again. Any other value shows an enabled, outlined "设为默认"
        // button.
        if (logisticsBean.isDefault ==1) {
            binding.tvSetDefault.text = "默认"
            binding.tvSetDefault.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            binding.tvSetDefault.setBackgroundResource(R.drawable.shape_primary_color_solid_radius_5dp)
            binding.tvSetDefault.isEnabled = false
        } else {
            binding.tvSetDefault.text = "设为默认"
            binding.tvSetDefault.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding.tvSetDefault.setBackgroundResource(R.drawable.primary_color_border)
            binding.tvSetDefault.isEnabled = true
        }
        binding.tvLogisticsInfo.setOnClickListener {
            getClickListener()?.onClick(it, currentPosition, null)
        }
        binding.tvDelete.setOnClickListener {
            getClickListener()?.onClick(it, currentPosition, null)
        }
        binding.tvSetDefault.setOnClickListener {
            getClickListener()?.onClick(it, currentPosition, null)
        }
        binding.tvEdit.setOnClickListener {
            // Only the edit tap carries the bean, so the edit screen can open with its fields
            // already filled in.
            getClickListener()?.onClick(it, currentPosition, logisticsBean)
        }
    }

    override fun getItemType(position: Int) = -10

    override fun getLayoutResForType(viewType: Int) = R.layout.item_logistics_info

    override fun getFooterLayoutId(): Int? = R.layout.item_logistics_footview
}
