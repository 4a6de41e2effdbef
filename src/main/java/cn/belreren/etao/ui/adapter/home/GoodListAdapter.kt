/*
 * Shows a list of GoodList products as fixed-size cards in a RecyclerView, followed by a clickable
 * footer card. getItemType reads each product's isSelfOperateGoods flag to choose one of three
 * view types. getLayoutResForType turns that type into a layout, and bindItem sends the same type
 * to the horizontal or the grid binder. Both binders size the card from the screen dimensions read
 * at construction, show or hide badge views from the product's fields, and pass the product id to
 * showToast on click. The footer card opens ProductFilterActivity.
 */
package cn.belreren.etao.ui.adapter.home

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ProductGridBinding
import cn.belreren.etao.binding.ProductItemBinding2
import cn.belreren.etao.bean.home.GoodList
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.PriceStyleUtils
import cn.belreren.etao.utils.StringUtils

/**
 * goodsList goes to the base adapter and is also indexed directly by getItemType, so both work on
 * the same list object.
 */
class GoodListAdapter(val context:Context,private val goodsList:ArrayList<GoodList>) : HeaderFooterAdapter2<GoodList>(goodsList){
    /**
     * The three view-type codes are negative and differ from each other. full marks products that
     * get the empty layout and are never bound.
     */
    private val horizontalViewType=-12
    private val gridViewType=-13
    private val full=-14
    /**
     * A margin of 1 dp, converted to pixels once from the constructor context.
     */
    private val itemMargin=AppUtils.dp2px(context,1f)
    /**
     * Every card and the footer are sized as fractions of these two values.
     */
    private val screenWidth=AppUtils.getScreenWidth(context)
    private val screenHeight=AppUtils.getScreenHeight(context)
    /**
     * i is matched against the view-type constants, so it is treated here as the item's view type.
     * A full item falls through and nothing is bound.
     */
    override fun bindItem(holder: BaseViewHolder2, goods: GoodList, i: Int) {
        when(i){
            horizontalViewType->bindHorizontalItem(holder,goods)
            gridViewType->bindGridItem(holder,goods)
        }
    }

    private fun bindHorizontalItem(holder: BaseViewHolder2, goods: GoodList) {
        // The !! throws if the item view has no data-binding object attached.
        val binding = DataBindingUtil.getBinding<ProductItemBinding2>(holder.itemView)!!
        // The cast needs the RecyclerView to use a GridLayoutManager. The card gets 40% of the
        // screen width and 44% of the height: on a 1080x1920 screen that is 1080*0.4=432 px by
        // 1920*0.44=844.8, truncated to 844 px.
        val params = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        params.width = (screenWidth * 0.4).toInt()
        params.height = (screenHeight * 0.44).toInt()
        // Only the first card gets a left margin, while every card gets a right one, so
        // neighbouring cards are separated by a single margin.
        if (holder.adapterPosition == 0) {
            params.leftMargin = itemMargin
        }
        params.rightMargin = itemMargin
        if (goods.hasVideo == 1) {
            binding.ivVideo.visibility = View.VISIBLE
        } else {
            binding.ivVideo.visibility = View.GONE
        }
        ImageLoader2.loadGoodsImage(goods.imgPath, binding.ivGoods)
        // The corner badge is hidden when its URL is null or empty, and loaded only when there is
        // one to show.
        if (TextUtils.isEmpty(goods.subScriptImgUrl)) {
            binding.ivItemSubImage.visibility = View.GONE
        } else {
            binding.ivItemSubImage.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.subScriptImgUrl, binding.ivItemSubImage)
        }
        if (!TextUtils.isEmpty(goods.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }
        // The platinum badge needs both the flag set to 1 and a non-empty icon URL.
        if (goods.isPlatinum == 1 && !TextUtils.isEmpty(goods.platinumIcon)) {
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.platinumIcon, binding.ivVip)
        } else {
            binding.ivVip.visibility = View.GONE
        }
        // The title joins brand, style and type through the product_title_params format string,
        // and the size line does the same with width, height and depth.
        binding.recommendGoodsName.text=String.format(context.getString(R.string.product_title_params),goods.brand,goods.productStyle,goods.productType)
        binding.tvHomeProductCoding.text = goods.productNum
        binding.recommendGoodsParam.text =String.format(context.getString(R.string.product_params),goods.productWidth,goods.productHeight,goods.productDepth)
        binding.recommendTradePrice.text = String.format(context.getString(R.string.home_retail_price), goods.productPrice)
        binding.recommendPerferentialGoodsPrice.text = String.format(context.getString(R.string.home_vip_price), goods.mallSalePrice)
        binding.recommendRetailGoodsPrice.text = String.format(context.getString(R.string.trade_price), goods.dealerPrice)

        // mask, when present, is shown as a text overlay on the card.
        if (!TextUtils.isEmpty(goods.mask)) {
            binding.tvGoodsVertical.visibility = View.VISIBLE
            binding.tvGoodsVertical.text = goods.mask
        } else {
            binding.tvGoodsVertical.visibility = View.GONE
        }
        // activity is compared as a string. A value other than "0", "1" or "2" changes none of the
        // views below, so they keep the state the recycled view was last bound with.
        when (goods.activity) {
        //普通商品
            "0" -> {
                binding.activityIcon.visibility = View.GONE
                binding.recommendRetailGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.recommendActivityPrice.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                binding.llProductDiscount2.visibility = View.GONE
            }
        //活动商品
            "1" -> {
                if (StringUtils.isNotBlank(goods.activeIcon)) {
                    ImageLoader2.loadActivityIcon(goods.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.recommendRetailGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendRetailGoodsPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(context.getString(R.string.home_activity_price), goods.activePrice)
                // Both discount rows are hidden first. discountType 0 then shows the second row, 1
                // shows the first, and 2 or any other value leaves both hidden.
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                when (goods.discountType) {
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = goods.discountIcon
                    }
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = goods.discountIcon
                    }
                    2 -> {
                        binding.llProductDiscount2.visibility = View.GONE
                        binding.llProductDiscount.visibility = View.GONE
                    }
                }
            }
        //预热活动商品
            "2" -> {
                if (StringUtils.isNotBlank(goods.activeIcon)) {
                    ImageLoader2.loadActivityIcon(goods.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.recommendRetailGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendRetailGoodsPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.recommendActivityPrice.visibility = View.VISIBLE
                // A preheat product shows the literal placeholder "? ? ?" in the activity-price
                // slot instead of activePrice.
                binding.recommendActivityPrice.text =String.format(holder.itemView.context.getString(R.string.preheat_activity_price), "? ? ?")
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                when (goods.discountType) {
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = goods.discountIcon
                    }
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = goods.discountIcon
                    }
                    2 -> {
                        binding.llProductDiscount2.visibility = View.GONE
                        binding.llProductDiscount.visibility = View.GONE
                    }
                }
            }
        }

        // The listener is replaced on each bind, so a recycled view passes the id of the product
        // it currently shows.
        holder.itemView.setOnClickListener {
              showToast(goods.productId, context, false)
        }
        // Applies pending data-binding changes at once, so the card is current before it is laid
        // out.
        binding.executePendingBindings()
    }

    private fun bindGridItem(holder: BaseViewHolder2, goods: GoodList) {
        // The grid card is sized and spaced exactly like the horizontal one, but shows name, price
        // and rebate instead of the parameter and discount rows.
        val binding=DataBindingUtil.getBinding<ProductGridBinding>(holder.itemView)!!
        val params = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        params.width = (screenWidth * 0.4).toInt()
        params.height = (screenHeight * 0.44).toInt()
        if (holder.adapterPosition == 0) {
            params.leftMargin = itemMargin
        }
        params.rightMargin = itemMargin
        if (goods.hasVideo == 1) {
            binding.ivVideo.visibility = View.VISIBLE
        } else {
            binding.ivVideo.visibility = View.GONE
        }
        ImageLoader2.loadGoodsImage(goods.imgPath, binding.ivGoods)
        binding.tvApplianceName.text = goods.productName
        // The dealer price fills the main price text. PriceStyleUtils below receives the same view
        // together with the active-price view.
        binding.tvAppliancePrice.text = String.format(context.getString(R.string.appliance_retail_price), goods.dealerPrice)

        if (TextUtils.isEmpty(goods.subScriptImgUrl)) {
            binding.ivFilterProductTypeIcon.visibility = View.GONE
        } else {
            binding.ivFilterProductTypeIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.subScriptImgUrl, binding.ivFilterProductTypeIcon)
        }
        if (goods.isPlatinum == 1 && !TextUtils.isEmpty(goods.platinumIcon)) {
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.platinumIcon, binding.ivVip)
        } else {
            binding.ivVip.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(goods.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(goods.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }


        // Passes the activity code and activePrice so that the price views can be styled by
        // activity type.
        PriceStyleUtils.setPriceStyleByType(binding.tvApplianceActivePrice,binding.tvAppliancePrice,
            goods.activity,goods.activePrice)

        // The rebate label appears only when rebateLabel is non-empty.
        if (!TextUtils.isEmpty(goods.rebateLabel)) {
            binding.tvRebatePrice.visibility = View.VISIBLE
            binding.tvRebatePrice.text= goods.rebateLabel
        } else {
            binding.tvRebatePrice.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
              showToast(goods.productId, context, false)
        }
        binding.executePendingBindings()
    }

    /**
     * For example, isSelfOperateGoods 0 gives the horizontal card, 1 the grid card, and 2 or any
     * other value gives full, which maps to the empty layout.
     */
    override fun getItemType(i: Int): Int {
        return when(goodsList[i].isSelfOperateGoods){
            0->horizontalViewType
             1->gridViewType
            else->full
        }
    }

    override fun getFooterLayoutId(): Int? {
        return R.layout.item_horizontal_footer
    }



    /**
     * Must stay in step with getItemType and bindItem: each type code here picks the layout whose
     * binding class its binder expects.
     */
    override fun getLayoutResForType(i: Int): Int {

        return if (i == horizontalViewType) {
            R.layout.item_home_horziontal_goods_info
        }else if (i==gridViewType) {
            R.layout.item_appliance_home_grid
        }
        else
            R.layout.item_home_empty_layout
    }

    /**
     * The footer is sized like a card so that it lines up with the other cards in the row.
     */
    override fun bindFooter(holder: BaseViewHolder2, i: Int) {
        val params = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        params.width = (screenWidth * 0.4).toInt()
        params.height = (screenHeight * 0.44).toInt()
        holder.itemView.setOnClickListener {
            val map=HashMap<String,Any>()
            map["sort"]="时间降序"
            map["page"]= 1
            map["pagesize"]=10
            // The filter screen is started with no extras.
            val intent=Intent(context, ProductFilterActivity::class.java)
            context.startActivity(intent)
        }
    }
}
