/*
 * Shows contact-seller service entries, binding each one to item_contact_seller_service through
 * data binding and loading its WeChat QR image. Every position has the same item type, and there
 * is no footer. Taps on the three contact views go to the adapter's shared click listener.
 */
package cn.belreren.etao.ui.adapter.order

import android.databinding.DataBindingUtil

import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ContactSellBinding
import cn.belreren.etao.bean.order.ContactSellBean
import cn.belreren.etao.utils.ImageLoader2

class ContactSellServiceAdapter(list: List<ContactSellBean.CservicesBean>) : HeaderFooterAdapter2<ContactSellBean.CservicesBean>(list as MutableList<ContactSellBean.CservicesBean>) {
    private var services: List<ContactSellBean.CservicesBean> = list

    override fun bindItem(baseViewHolder: BaseViewHolder2, item: ContactSellBean.CservicesBean, position: Int) {
        val layoutPosition = baseViewHolder.layoutPosition
        // The item view must have been inflated with data binding; a null binding makes the
        // non-null assertion throw.
        val binding: ContactSellBinding = DataBindingUtil.getBinding(baseViewHolder.itemView)!!
        binding.set(item)
        binding.executePendingBindings()
        ImageLoader2.loadImage(item.wechatQRUrl, binding.qrCodeImage)
        // All three contact views send the same position, read at bind time, and a null payload,
        // so the listener can tell them apart only by the clicked view.
        binding.firstContactView.setOnClickListener {
            if (getClickListener() != null)
                getClickListener()?.onClick(it, layoutPosition, null)
        }
        binding.secondContactView.setOnClickListener {
            if (getClickListener() != null)
                getClickListener()?.onClick(it, layoutPosition, null)
        }
        binding.thirdContactView.setOnClickListener {
            if (getClickListener() != null)
                getClickListener()?.onClick(it, layoutPosition, null)
        }
    }

    override fun getItemType(position: Int): Int {
        return -10
    }

    override fun getLayoutResForType(type: Int): Int {
        return R.layout.item_contact_seller_service
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

}
