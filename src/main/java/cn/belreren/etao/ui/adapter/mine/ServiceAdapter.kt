/*
 * Binds ServiceBean rows for a header/footer RecyclerView adapter. Every item uses one layout,
 * whose data binding receives the bean while the avatar image is loaded separately. Taps are
 * forwarded to the adapter's click listener with the row position and null. A load-more layout
 * serves as the footer and gets no binding.
 */
package cn.belreren.etao.ui.adapter.mine

import android.databinding.DataBindingUtil
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.ServiceBean
import cn.belreren.etao.binding.ServiceItemBaseBinding
import cn.belreren.etao.utils.ImageLoader2

class ServiceAdapter(serviceList: ArrayList<ServiceBean>) : HeaderFooterAdapter2<ServiceBean>(serviceList) {
    private var serviceList: ArrayList<ServiceBean> = serviceList

    override fun bindItem(baseViewHolder: BaseViewHolder2, serviceBean: ServiceBean, index: Int) {
        // The layout position is read at bind time and captured by the click handler, so a tap
        // reports where the row sat when it was bound, not where it is when tapped.
        val position = baseViewHolder.layoutPosition
        val je1 = DataBindingUtil.getBinding<ServiceItemBaseBinding>(baseViewHolder.itemView)!!
        je1.setService(serviceBean)
        je1.executePendingBindings()
        ImageLoader2.loadImage(serviceBean.avatarUrl, je1.photoView)
        je1.rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val c1 = getClickListener()
                if (c1 != null) {
                    c1.onClick(view, position, null)
                }
            }
        })
    }

    override fun getItemType(index: Int): Int {
        return -10
    }

    override fun getLayoutResForType(index: Int): Int {
        return R.layout.item_service_info_administration
    }

    override fun getFooterLayoutId(): Int? {
        return R.layout.listview_loadmore_view
    }

    override fun bindFooter(holder: BaseViewHolder2, index: Int) {
    }
}
