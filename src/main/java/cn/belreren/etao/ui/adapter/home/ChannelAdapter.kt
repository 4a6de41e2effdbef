/*
 * Shows channel entries as RecyclerView cells through HeaderFooterAdapter2, which calls bindItem
 * for each entry and asks this class for the view type, layout and footer. Each cell takes one of
 * two looks, chosen by whether the scan of the entry's para pairs yields an image URL. With no
 * URL, the cell shows an icon and a name, with a half-width picture and vertical margins. With a
 * URL, it shows a full-width picture and no name. Cell width divides the screen width among the
 * entries, at most five per screen, and taps go to the base adapter's item listener with the
 * cell's position.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ChannelItemBaseBinding
import cn.belreren.etao.bean.home.ListBean
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2

/**
 * The same list is passed to the base adapter and also kept here, so bindItem can read its size
 * when it sizes each cell.
 */
class ChannelAdapter(private val context: Context, private val list: ArrayList<ListBean>) : HeaderFooterAdapter2<ListBean>(list) {


    /**
     * Passes the work to the private overload. The index i is ignored because the position is read
     * from the holder instead.
     */
    override fun bindItem(holder: BaseViewHolder2, goods: ListBean, i: Int) {

        bindItem(holder, goods)

    }

    private fun bindItem(holder: BaseViewHolder2, bean: ListBean) {
        val binding = DataBindingUtil.getBinding<ChannelItemBaseBinding>(holder.itemView)
        val position = holder.layoutPosition
        var imgUrl = ""
        // The loop never breaks, so if several para entries match, the value of the last one wins.
        // Every matching entry needs a non-null value because of the !! on it.
        bean.para?.run {
            for (para in this) {
                if (para.key == "") {
                    imgUrl = para.value!!
                }
            }
        }
        val layoutParams = holder.itemView.findViewById<ImageView>(R.id.iv_channels_pic)!!.layoutParams as ConstraintLayout.LayoutParams
        val rootParams = holder.itemView.findViewById<ConstraintLayout>(R.id.ll_root_channels)!!.layoutParams as RecyclerView.LayoutParams
        // Both branches set every layout value they touch, because recycled holders keep the
        // params that were changed for whichever look they had before.
        if (TextUtils.isEmpty(imgUrl)) {    //有文字
            layoutParams.matchConstraintPercentWidth = 0.5f
            holder.itemView.findViewById<ImageView>(R.id.iv_channels_pic)!!.layoutParams = layoutParams
            rootParams.topMargin = AppUtils.dp2px(context, 8f)
            rootParams.bottomMargin = AppUtils.dp2px(context, 8f)
            holder.itemView.findViewById<ConstraintLayout>(R.id.ll_root_channels)!!.layoutParams = rootParams

            holder.itemView.findViewById<TextView>(R.id.tv_channels_name)!!.visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_channels_name)!!.text = bean.name
            // In this branch, the icon URL comes from the entry's own imgUrl field, since the para
            // scan found none.
            imgUrl = bean.imgUrl
            ImageLoader2.loadIcon(imgUrl, binding!!.mIcon)
        } else {   //只有图片
            layoutParams.matchConstraintPercentWidth = 1f
            holder.itemView.findViewById<ImageView>(R.id.iv_channels_pic)!!.layoutParams = layoutParams
            // Margins are reset to 0 so that a recycled cell which last showed text does not keep
            // its 8dp gaps.
            rootParams.topMargin = AppUtils.dp2px(context, 0f)
            rootParams.bottomMargin = AppUtils.dp2px(context, 0f)
            holder.itemView.findViewById<ConstraintLayout>(R.id.ll_root_channels)!!.layoutParams = rootParams

            ImageLoader2.loadIcon(imgUrl, binding!!.mIcon)
            holder.itemView.findViewById<TextView>(R.id.tv_channels_name)!!.visibility = View.GONE
        }
        val params = binding.mRootView.layoutParams as ViewGroup.LayoutParams
        // For example, on a 1080px-wide screen, 8 entries get 216px each and the row scrolls,
        // while 3 entries get 360px each and fill the screen.
        if (list.size > 5) {
            params.width = AppUtils.getScreenWidth(context) / 5
        } else {
            params.width = AppUtils.getScreenWidth(context) / list.size
        }
        binding.mRootView.layoutParams = params
        // The position is captured at bind time, and the base adapter's listener must already be
        // set before any tap.
        holder.itemView.setOnClickListener { getItemListener()!!.onViewClick(holder.itemView, position) }
    }

    override fun getItemType(i: Int): Int {
        return -44
    }

    override fun getLayoutResForType(i: Int): Int {
        return R.layout.item_channels
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }
}
