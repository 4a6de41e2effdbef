/*
 * Shows the user's delivery addresses with no footer. Each bind styles the default badge and
 * records the position of the default row in selectedPosition. The set-default tap sends that
 * recorded position along with the tapped one, so the caller gets the old and new default
 * together. Delete sends the tapped position as its data.
 */
package cn.belreren.etao.ui.adapter.mine

import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ReceiverAddressBaseBinding
import cn.belreren.etao.bean.mine.ReceiverAddress

import java.util.ArrayList

/**
 *收货地址Adapter
 */
class ReceiverAddressAdapter(
        receiverAddressList: ArrayList<ReceiverAddress>) : HeaderFooterAdapter2<ReceiverAddress>(receiverAddressList) {
    private val receiverAddresses = receiverAddressList
    /**
     * Stays -1 until a row with isDefault == 1 is bound. Binding a non-default row never clears
     * it.
     */
    private var selectedPosition = -1

    override fun bindItem(baseViewHolder: BaseViewHolder2, receiverAddress: ReceiverAddress, i: Int) {
        val context = baseViewHolder.itemView.context
        // adapterPosition is captured once here, so all four buttons report where the row was when
        // it was bound.
        val currentPosition = baseViewHolder.adapterPosition
        val binding = DataBindingUtil.getBinding<ReceiverAddressBaseBinding>(baseViewHolder.itemView)!!
        binding.let {
            val tvSetDefault = it.tvSetDefault
            it.receiverAddress = receiverAddress
            it.executePendingBindings()
            val tvShoppingAddress = it.tvShoppingAddress
            // The label joins area and street with one space; a null part appears as the text
            // "null".
            tvShoppingAddress.text = "收货地址：" + receiverAddress.areaName + " " + receiverAddress.address
            if (receiverAddress.isDefault != 1) {
                tvSetDefault.text = "设为默认"
                tvSetDefault.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                tvSetDefault.setBackgroundResource(R.drawable.primary_color_border)
            } else {
                // Records this row as the current default for later set-default taps.
                this.selectedPosition = currentPosition
                tvSetDefault.text = "默认"
                tvSetDefault.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                tvSetDefault.setBackgroundResource(R.drawable.shape_primary_color_solid_radius_5dp)
            }
            it.rootLayout.setOnClickListener { v->
                getClickListener()?.onClick(v, currentPosition, null)
            }
            it.tvAddressEdit.setOnClickListener {v-> getClickListener()?.onClick(v, currentPosition, null) }
            it.tvSetDefault.setOnClickListener {v->
                getClickListener()?.onClick(v, currentPosition, selectedPosition)
            }
            // The tapped position is passed both as the position and as the data.
            it.tvAddressDelete.setOnClickListener { v-> getClickListener()?.onClick(v, currentPosition, currentPosition) }
        }

    }

    override fun getItemType(position: Int) = -10

    override fun getLayoutResForType(viewType: Int) = R.layout.item_shopping_address

    override fun getFooterLayoutId(): Int? = null
}
