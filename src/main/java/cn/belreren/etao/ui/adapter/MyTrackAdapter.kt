/*
 * Adapts a list of MyTrackSuper records into a RecyclerView list that mixes date header rows and
 * product rows. getItemType picks a view type for each record, getLayoutResForType turns that type
 * into a layout, and bindItem sends each row to bindDate or bindProduct. bindProduct treats the
 * record as a ProductDetail. It sets visibility, texts and the vertical anchor of the
 * add-to-purchase button from isSelfOperateGoods, activity and discountStyle. The editable flag
 * set through setEditable is read on every product bind to show selection checkboxes, and clicks
 * go to the base class's click listener.
 */
package cn.belreren.etao.ui.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.FilterProductBaseBinding
import cn.belreren.etao.binding.TrackTimeBaseBinding
import cn.belreren.etao.bean.mine.MyTrackSuper
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.ArrayList

class MyTrackAdapter(val context: Context, private val myTrackList :ArrayList<MyTrackSuper>) : HeaderFooterAdapter2<MyTrackSuper>(myTrackList){
    companion object {
        /**
         * These two values are compared in both getItemType and getLayoutResForType, so the row
         * kind and its layout stay paired as long as both keep using them.
         */
        var typeTrackList = -10
        var typeTrack = -11
    }

    /**
     * Read only while a product row is being bound, so a change shows up only in rows bound
     * afterwards.
     */
    private var editable: Boolean = false

    /**
     * For example, a record whose getFooterShowType() is 1 becomes typeTrack, which
     * getLayoutResForType later turns into item_my_track.
     */
    override fun getItemType(position: Int): Int {
        var myTrackSuper = myTrackList[position]
        // getFooterShowType picks the row kind: 0 gives a product row, 1 a date row, and any other
        // value gets TYPE_EMPTY, which getLayoutResForType maps to the empty layout.
        return when (myTrackSuper?.getFooterShowType()) {
            0 -> typeTrackList
            1 -> typeTrack
            else -> {
                HeaderFooterAdapter2.TYPE_EMPTY
            }
        }
    }

    override fun getFooterLayoutId() = null
    /**
     * Any type other than the two track types binds nothing, so empty rows keep their inflated
     * layout as it is.
     */
    override fun bindItem(holder: BaseViewHolder2, record: MyTrackSuper, type: Int) {
        record ?: return
        when (type) {
            typeTrackList -> {
                bindProduct(holder, record)
            }
            typeTrack -> {
                bindDate(holder, record)
            }
        }
    }

    private fun bindDate(holder: BaseViewHolder2, record: MyTrackSuper) {
        val trackTimeBinding = DataBindingUtil.bind<TrackTimeBaseBinding>(holder.itemView as View)
        // A new formatter is built on each bind and uses the device's default time zone.
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        // updateDate is multiplied by 1000, which treats it as seconds and turns it into
        // milliseconds: 86400 becomes 86,400,000 ms, one day after the epoch.
        trackTimeBinding?.tvTrackTime?.text = sdf.format(record.updateDate*1000)

    }

    private fun bindProduct(holder: BaseViewHolder2, record: MyTrackSuper?) {
        val binding = DataBindingUtil.bind<FilterProductBaseBinding>(holder.itemView as View)
        var  itemView=binding!!.root
        var layoutParams = itemView.layoutParams
        // This cast holds only when the list uses a GridLayoutManager; other managers give a
        // different LayoutParams class and throw.
        layoutParams as GridLayoutManager.LayoutParams
        // Each product row is 23% of the screen height: a 1920 px screen gives 1920 × 0.23 =
        // 441.6, truncated to 441 px.
        layoutParams.height = (AppUtils.getScreenHeight(context).toDouble() * 0.23).toInt()

        // Records that getItemType marks as product rows must really be ProductDetail instances,
        // or this cast throws.
        val item =  record as ProductDetail
        val ivBdbIcon = binding.ivBdbIcon
        if (!TextUtils.isEmpty(item.bdbIcon)) {
            ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadImage(item.bdbIcon, ivBdbIcon)
        } else {
            ivBdbIcon.visibility = View.GONE
        }
        val ivVideo = binding.ivVideo
        // 是否有视频，1有 0没有
        if (1 == item.hasVideo) {
            ivVideo.visibility = View.VISIBLE
        } else {
            ivVideo.visibility = View.GONE
        }
        ImageLoader2.loadProductImage(item.imgPath, binding.ivFilterProductImg)
        val tvProductStatus = binding.tvProductStatus
        val ivFilterProductType = binding.ivFilterProductType
        if (TextUtils.isEmpty(item.subScriptImgUrl)) {
            ivFilterProductType.visibility = View.GONE
        } else {
            ivFilterProductType.visibility = View.VISIBLE
            ImageLoader2.loadImage(item.subScriptImgUrl, ivFilterProductType)
        }

        val vip = binding.ivVip
        // The platinum badge needs both the flag set to 1 and a non-empty icon URL; if either is
        // missing, the badge is hidden.
        if (item.isPlatinum == 1 && !TextUtils.isEmpty(item.platinumIcon)) {
            vip.visibility = View.VISIBLE
            ImageLoader2.loadImage(item.platinumIcon, vip)
        } else {
            vip.visibility = View.GONE
        }
        binding.tvFilterProductNum.text = item.productNum
        binding.tvFilterProductWhd.text = String.format(context.getString(R.string.product_params), item.productWidth, item.productHeight, item.productDepth)
        binding.tvFilterProductRetailPrice.text = String.format(context.getString(R.string.retail_price), item.parentProductPrice)
        binding.tvVipPrice.text = String.format(context.getString(R.string.preferential_price), item.parentProductMallSalePrice)
        // This wholesale-price text stays only when isSelfOperateGoods is neither 0 nor 1, because
        // both of those branches overwrite it below.
        binding.tvFilterProductPrice.text = String.format(context.getString(R.string.whole_price), item.parentProductDealerPurchasePrice)
        if (!TextUtils.isEmpty(item.mask)) {
            tvProductStatus.visibility = View.VISIBLE
            tvProductStatus.text = item.mask
        } else {
            tvProductStatus.visibility = View.GONE
        }
        binding.selfEmployedRebate.text = item.rebateLabel
        if (item.isSelfOperateGoods == 0) {
            //非自运营货品
            binding.tvFilterProductStyle.text = String.format(context.getString(R.string.product_title_params), item.brandName, item.productStyle, item.typeLabel)
            binding.tvFilterProductWhd.visibility = View.VISIBLE
            binding.tvFilterProductRetailPrice.visibility = View.VISIBLE
            binding.tvVipPrice.visibility = View.VISIBLE
            binding.selfEmployedRebate.visibility = View.GONE
            // The price is pre-formatted to two decimals before it goes into the resource string:
            // 12.5 becomes "12.50".
            binding.tvFilterProductPrice.text = String.format(context.getString(R.string.whole_price_sy), String.format("%.2f", item.parentProductDealerPurchasePrice))
            // This overrides the subscript check above, so for non-self-operated goods the
            // subscript view is shown even when its URL is empty.
            ivFilterProductType.visibility = View.VISIBLE
            // The add-to-purchase button is centred vertically on the price line, because the
            // width/size and retail lines are visible in this case.
            val params = binding.ivAddToPurchase.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = R.id.tv_filter_product_price
            params.topToTop = R.id.tv_filter_product_price
        } else if (item.isSelfOperateGoods == 1) {
            //自运营货品
            binding.tvFilterProductStyle.text = item.productName
            binding.tvFilterProductWhd.visibility = View.GONE
            binding.tvFilterProductRetailPrice.visibility = View.GONE
            binding.tvVipPrice.visibility = View.GONE
            binding.selfEmployedRebate.visibility = View.VISIBLE
            binding.tvFilterProductPrice.text = String.format(context.getString(R.string.appliance_retail_price), String.format("%.2f", item.parentProductDealerPurchasePrice))
            // Self-operated goods always hide the subscript view, whatever the subscript URL
            // holds.
            ivFilterProductType.visibility = View.GONE
            // Here the button centres on the rebate label instead, because the price-related lines
            // above it are hidden.
            val params = binding.ivAddToPurchase.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = R.id.self_employed_rebate
            params.topToTop = R.id.self_employed_rebate
        }
        // 活动样式
        // 0非活动货品，1，活动中货品   2，预热货品
        if (item.activity == 0) {
            // Non-activity goods hide every activity view and restore the normal price colour, and
            // they leave the button anchors as the self-operated branch set them.
            binding.activityIcon.visibility = View.GONE
            binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
            binding.recommendActivityPrice.visibility = View.GONE
            binding.llProductDiscount2.visibility = View.GONE
            binding.llProductDiscount.visibility = View.GONE
        } else if (item.activity == 1) {//活动货品
            // Activity goods show the activity price below the regular price, which is greyed to
            // the goods_params colour.
            run {
                if (StringUtils.isNotBlank(item.activityIcon)) {
                    ImageLoader2.loadIcon(item.activityIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(context.getString(R.string.activity_price), String.format("%.2f", item.activePrice))
                // Both discount containers are hidden first, so at most one of them is shown again
                // by the discountStyle switch, and any unlisted style leaves both hidden.
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                // 折扣样式
                when (item.discountStyle) {
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = item.discountIcon
                    }

                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = item.discountIcon
                    }
                    2 -> {
                        // Style 2 repeats the hiding done just above, so it leaves both containers
                        // hidden.
                        binding.llProductDiscount2.visibility = View.GONE
                        binding.llProductDiscount.visibility = View.GONE
                    }
                }
                val params = binding.ivAddToPurchase.layoutParams as ConstraintLayout.LayoutParams
                // Only the topToTop anchor is changed here; bottomToBottom keeps whatever the self-operated branch
                // above set.
                params.topToTop = R.id.recommend_activity_price
            }
        } else if (item.activity == 2) {//预热货品
            // Preheat goods use the same icon, colour, anchor and discount handling as activity
            // goods, but they show no activity price.
            if (StringUtils.isNotBlank(item.activityIcon)) {
                ImageLoader2.loadIcon(item.activityIcon, binding.activityIcon)
                binding.activityIcon.visibility = View.VISIBLE
            } else {
                binding.activityIcon.visibility = View.GONE
            }
            val params = binding.ivAddToPurchase.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = R.id.recommend_activity_price
            binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
            binding.recommendActivityPrice.visibility = View.VISIBLE
            // The preheat price is masked with a fixed "? ? ?" text in place of a number.
            binding.recommendActivityPrice.text = String.format(context.getString(R.string.preheat_activity_price), "? ? ?")
            binding.llProductDiscount2.visibility = View.GONE
            binding.llProductDiscount.visibility = View.GONE
            // 折扣样式
            if (item.discountStyle == 0) {
                binding.llProductDiscount2.visibility = View.VISIBLE
                binding.tvProductDiscount2.text = item.discountIcon
            } else if (item.discountStyle == 1) {
                binding.llProductDiscount.visibility = View.VISIBLE
                binding.tvProductDiscount.text = item.discountIcon
            } else if (item.discountStyle == 2) {
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
            }
        }
        // In edit mode every product row shows a checkbox that reflects and updates the item's
        // needSelect flag.
        if (editable) {
            binding.collectCheckAll.visibility = View.VISIBLE
            binding.collectCheckAll.isChecked = item.needSelect
            // The listener writes the new state back into the item, so the selection survives when
            // the row is recycled and rebound.
            binding.collectCheckAll.setOnCheckedChangeListener { _, isChecked ->
                item.needSelect = isChecked
                // A toggle is reported with code 0 and no item, while the add-to-purchase click
                // below uses code 1 with the item, so the listener can tell the two apart.
                getClickListener()?.onClick(binding.collectCheckAll, 0, null)

            }
        } else {
            // Outside edit mode the checkbox is only hidden, and any listener from an earlier bind
            // stays attached.
            binding.collectCheckAll.visibility = View.GONE
        }
        // The whole row passes the product's id to showToast.
        binding.root.setOnClickListener { showToast(item.productId, context, false) }
        binding.ivAddToPurchase.setOnClickListener {
            // The product image view is passed, not the button that was tapped, together with the
            // bound item.
            getClickListener()?.onClick(binding.ivFilterProductImg, 1, item)
        }
    }

    /**
     * Only stores the flag; rows already on screen change only after they are bound again.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
    }


    /**
     * Every type other than the two track types, TYPE_EMPTY included, gets the empty layout.
     */
    override fun getLayoutResForType(viewType: Int): Int {
        when (viewType) {
            typeTrackList -> {
                return R.layout.item_my_track_list
            }
            typeTrack -> {
                return R.layout.item_my_track

            }
            else -> return R.layout.item_home_empty_layout
        }
    }
}
