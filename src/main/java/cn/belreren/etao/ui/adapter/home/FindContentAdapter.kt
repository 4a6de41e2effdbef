/*
 * Shows content entries in three row kinds: a brand header, a media cell and a tip row, chosen by
 * each entry's own viewType. An empty state appears when the list has no entries. A Listener set
 * by the caller receives media and tip clicks, and gets a load-more request whenever a row in the
 * second half of the list is bound. The base adapter's loading footer is always drawn as finished.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.EmptyStateBaseBinding
import cn.belreren.etao.binding.ItemInfoBinding
import cn.belreren.etao.binding.TipBinding
import cn.belreren.etao.binding.VideoPicBinding
import cn.belreren.etao.bean.home.FindContent
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.utils.ImageLoader2

class FindContentAdapter(val context: Context, val items2: List<FindContent>) : HeaderFooterAdapter2<FindContent>(items2 as MutableList<FindContent>) {

    /**
     * Optional. While it is null, media clicks, tip clicks and load-more requests are dropped.
     */
    var listener: Listener? = null

    /**
     * Enables the base class's empty row, so bindEmpty and the TYPE_EMPTY layout are used when
     * items2 has no entries.
     */
    init {
        setShowEmpty(true)
    }

    override fun getItemType(position: Int): Int {
        // The empty check comes before any indexing, so items2[position] is never read on an empty
        // list.
        if (items2.isEmpty()) {
            return HeaderFooterAdapter2.TYPE_EMPTY
        }
        // Any value other than headerType, gridType or footerType gets the empty-collection layout
        // in getLayoutResForType, and bindItem does not bind it.
        return items2[position].viewType
    }

    override fun getLayoutResForType(viewType: Int): Int {
        return when (viewType) {
            headerType -> {
                R.layout.item_find_content_header
            }
            gridType -> {
                R.layout.item_find_content_grid
            }
            footerType -> {
                R.layout.item_find_content_footer
            }
            else -> R.layout.layout_empty_collect
        }
    }

    override fun bindItem(holder: BaseViewHolder2, item: FindContent, viewType: Int) {
        when (viewType){
            headerType -> {

                val binding = DataBindingUtil.getBinding<ItemInfoBinding>(holder.itemView)!!
                ImageLoader2.loadLogo(item.brandLogo, binding.ivLogo)
                binding.tvBrandName.text = item.brandName
                binding.tvTime.text = item.addDateDesc
                binding.tvProduct.text = item.productName
                binding.tvProductDescribe.text = item.content
                binding.tvProduct.setOnClickListener {
                    val intent = Intent(context, ProductDetailActivity::class.java)
                    intent.putExtra("productId", item.productId)
                    context.startActivity(intent)
                }

            }
            gridType -> {

                val binding = DataBindingUtil.getBinding<VideoPicBinding>(holder.itemView)!!
                // An entry without a path is hidden with INVISIBLE rather than GONE, so its cell
                // keeps its space in the layout.
                if (TextUtils.isEmpty(item.path)){
                    binding.root.visibility = View.INVISIBLE
                }else{
                    binding.root.visibility = View.VISIBLE
                    if (item.isVideo){

                        binding.ivVideoLogo.visibility = View.VISIBLE
                        // For videos, a still image is loaded from the path with a fixed query
                        // string appended, and the video logo is shown over it.
                        ImageLoader2.loadImage(item.path + "?x-oss-process=video/snapshot,t_0,m_fast", binding.picImage)
                    }else{
                        binding.ivVideoLogo.visibility = View.GONE
                        ImageLoader2.loadContentImage(item.path, binding.picImage)
                    }

                    binding.root.setOnClickListener {
                        listener?.let {
                            it.onVideoClick(binding.root)
                        }
                    }

                }

            }
            footerType -> {
                val binding = DataBindingUtil.getBinding<TipBinding>(holder.itemView)!!
                // Platinum entries get the btn_find background with white text. Others get a
                // transparent background with primary-colour text. Both branches set text,
                // background and colour, so a recycled view keeps nothing from its previous entry.
                if (item.isPlatinum){
                    binding.tvTip.setBackgroundResource(R.drawable.btn_find)
                    binding.tvTip.setTextColor(Color.WHITE)
                    binding.tvTip.text = "转发"
                }else{
                    binding.tvTip.text = "赶紧开通铂金卡查看剩余内容吧"
                    binding.tvTip.setBackgroundColor(Color.TRANSPARENT)
                    binding.tvTip.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
                }

                binding.tvTip.setOnClickListener {
                    listener?.let {
                        it.onTipClick(binding.root)
                    }
                }

            }
        }

    }

    /**
     * Calls onLoadMore on every bind past the midpoint, using integer division. With 11 items, (11
     * - 1) / 2 = 5, so binding any of positions 6 to 10 fires it. The listener is therefore called
     * repeatedly while scrolling.
     */
    override fun onBind(holder: BaseViewHolder2, position: Int) {
        super.onBind(holder, position)
        if (position > (itemCount - 1) / 2) {
            listener?.onLoadMore()
        }
    }

    override fun bindFooter(holder: BaseViewHolder2, position: Int) {
        // The load-more footer always shows completion: the spinner is hidden and the
        // loading-complete string is set.
        val pb = holder.itemView.findViewById<ProgressBar>(R.id.pb_base_loading)!!
        pb.visibility = View.GONE
        val tv = holder.itemView.findViewById<TextView>(R.id.tv_base_loading_text)!!
        tv.text = holder.itemView.context.getString(R.string.loading_complete)
    }

    override fun bindEmpty(holder: BaseViewHolder2) {
        // The shared empty layout gets this screen's icon and message, and its visit button is
        // hidden.
        val binding = DataBindingUtil.getBinding<EmptyStateBaseBinding>(holder.itemView)!!
        binding.emptyIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_empty_find))
        binding.tvEmptyTips.text = "没有找到相关内容，再去逛逛吧！"
        binding.tvGoToVisit.visibility = View.GONE
    }

    override fun getFooterLayoutId(): Int? {
        return R.layout.layout_base_load_more
    }


    interface Listener {
        fun onLoadMore()
        fun onVideoClick(view: View)
        fun onTipClick(view: View)
    }

    /**
     * Codes stored in FindContent.viewType and matched in getLayoutResForType and bindItem. They
     * must stay distinct from each other and from the base class's TYPE_EMPTY.
     */
    companion object {

        var headerType = 1001
        var gridType = 1002
        var footerType = 1003
    }
}
