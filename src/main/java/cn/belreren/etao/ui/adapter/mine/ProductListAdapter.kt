/*
 * Shows a mixed list of EtaoProduct entries in a RecyclerView, choosing a layout and a bind method
 * from each product's showType string: collection rows, a fixed banner image, appliance rows and
 * recommendation cards. getItemType and getLayoutResForType map showType to a negative view type
 * and a layout, and bindItem sends each row to the matching bind method. When attached to a
 * GridLayoutManager, a span lookup gives "recommend" entries one span and every other entry two.
 * Because rows are recycled, each bind method sets the visibility of its optional badges on every
 * pass. Buy taps and checkbox changes go to the listener from getClickListener, and setSelectable
 * switches collection and appliance rows into checkbox mode.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ApplianceCollectItemBinding
import cn.belreren.etao.binding.BannerBaseBinding
import cn.belreren.etao.binding.CollectItemBinding
import cn.belreren.etao.binding.ProductVerticalBindingBase
import cn.belreren.etao.bean.purchase.EtaoProduct
import cn.belreren.etao.ui.activity.product.ProductDetailActivity
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.PriceStyleUtils
import cn.belreren.etao.utils.StringUtils
import cn.belreren.etao.view.ToastHelper

/**
 * productList is the same list handed to HeaderFooterAdapter2, so indexes used here match the base
 * class's data indexes.
 */
class ProductListAdapter(private val context: Context, private var productList: ArrayList<EtaoProduct>) : HeaderFooterAdapter2<EtaoProduct>(productList) {
    private val detailIntent: Intent = Intent(context, ProductDetailActivity::class.java)
    /**
     * Spacing value from AppUtils.dp2px for 4F. It is used both for the recommendation card width
     * and for its margins.
     */
    private val itemSpacing = AppUtils.dp2px(context, 4F)
    /**
     * Read only while binding collection and appliance rows, so a change shows up only on rows
     * bound afterwards.
     */
    private var selectable: Boolean = false

    /**
     * The view types live in the companion object, so every adapter instance shares them. Each is
     * negative and distinct, and getItemType, getLayoutResForType and bindItem must all use the
     * same values.
     */
    companion object {
        private var favoriteViewType = -10
        private var bannerViewType = -11
        private var recommendViewType = -12
        private var applianceViewType = -13
    }

    /**
     * Any showType other than the four known strings, including null, maps to TYPE_EMPTY. That
     * type gets the empty layout and no bind call.
     */
    override fun getItemType(position: Int): Int {
        val product = productList[position]
        return when (product.showType) {
            "favorite" -> favoriteViewType
            "banner" -> bannerViewType
            "recommend" -> recommendViewType
            "appliance" -> applianceViewType
            else -> HeaderFooterAdapter2.TYPE_EMPTY
        }
    }

    /**
     * The else branch covers TYPE_EMPTY and any type not listed here, inflating
     * item_home_empty_layout.
     */
    override fun getLayoutResForType(viewType: Int): Int {
        return when (viewType) {
            favoriteViewType -> R.layout.item_mine_collection
            bannerViewType -> R.layout.item_home_recycler_middle_banner
            recommendViewType -> R.layout.item_product_vertical_list
            applianceViewType -> R.layout.item_mine_appliance_collection
            else -> R.layout.item_home_empty_layout
        }
    }

    /**
     * No footer layout is supplied for this list.
     */
    override fun getFooterLayoutId(): Int? {
        return null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // 为 GridLayoutManager 的 SpanSizeLookup 配置回调函数，对不同的 Item 设置占位
        super.onAttachedToRecyclerView(recyclerView)
        // Only a GridLayoutManager gets the span lookup; with any other layout manager, span sizes
        // are never consulted.
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = getItemViewType(position)
                    return when (viewType) {
                        // Header, footer and load-more rows take the full spanCount, so each
                        // always fills a whole row.
                        HeaderFooterAdapter2.TYPE_HEADER, HeaderFooterAdapter2.TYPE_FOOTER, HeaderFooterAdapter2.TYPE_LOAD_MORE -> {
                            layoutManager.spanCount
                        }
                        else -> spanSizeOf(layoutManager as GridLayoutManager, position - getHeadCount())
                    }
                }

            }
        }
    }

    /**
     * A "recommend" product takes one span and anything else takes two. With a span count of 2,
     * recommendation cards sit two per row while banners and collection rows fill the row.
     */
    private fun spanSizeOf(layoutManager: GridLayoutManager, position: Int): Int {
        val product = productList[position]
        return when (product.showType) {
            "recommend" -> 1
            else -> 2
        }
    }

    /**
     * 根据条目类型分别绑定数据
     */
    override fun bindItem(baseViewHolder: BaseViewHolder2, etaoProduct: EtaoProduct, viewType: Int) {
        // Types without a branch here, such as TYPE_EMPTY, are left with their inflated layout and
        // no data.
        when (viewType) {
            favoriteViewType -> bindCollectItem(baseViewHolder, etaoProduct)
            bannerViewType -> bindRecommendIcon(baseViewHolder, etaoProduct)
            recommendViewType -> bindProductItem(baseViewHolder, etaoProduct)
            applianceViewType -> bindApplianceItem(baseViewHolder, etaoProduct)
        }
    }

    private fun bindProductItem(holder: BaseViewHolder2, `object`: EtaoProduct) {
        // The !! throws if the item view was not inflated through data binding, so the layout for
        // recommendViewType must be a data-binding layout producing ProductVerticalBindingBase.
        val binding: ProductVerticalBindingBase = DataBindingUtil.getBinding<ProductVerticalBindingBase>(holder.itemView)!!

        //设置条目宽高
        val lp: GridLayoutManager.LayoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        // The card height is 45% of the screen height. For example, a 2000 px tall screen gives
        // 900 px. binding.root is the holder's item view, so the width set here is replaced
        // further down.
        lp.height = (AppUtils.getScreenHeight(context) * 0.45).toInt()
        lp.width = AppUtils.getScreenWidth(context)

        // 设置 Binding 要显示数据
        binding.setProduct(`object`)

        // The bdbIcon badge is shown and loaded only when the string is non-empty; otherwise it is
        // hidden so a recycled view loses the previous product's badge.
        if (!TextUtils.isEmpty(`object`.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadImage(`object`.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }

        // Any hasVideo value other than 1 hides the video marker.
        if (`object`.hasVideo != 1) {
            binding.ivVideo.visibility = View.GONE
        } else {
            binding.ivVideo.visibility = View.VISIBLE
        }

        //商品参数
        binding.recommendProductParam.text = String.format(context.getString(R.string.product_params), `object`.productWidth, `object`.productHeight,
                `object`.productDepth)
        //原价（指导价）
        binding.recommendTradePrice.text = String.format(context.getString(R.string.retail_price), `object`.parentProductPrice)
        //特惠购买底价
        binding.recommendPerferentialPrice.text = String.format(context.getString(R.string.preferential_price), `object`.parentProductMallSalePrice)
        //采购批发价
        binding.recommendRetailPrice.text = String.format(context.getString(R.string.whole_price), `object`.parentProductDealerPurchasePrice)

        //计算header个数
        var bannerCount = 0
        // Counts favorite, banner and appliance entries across the whole list, not only those
        // before this row. The subtraction below gives the card's column order only while all such
        // entries come before the recommend entries.
        for (p in productList) {
            if ("favorite" == p.showType || "banner" == p.showType || "appliance" == p.showType){
                ++bannerCount
            }
        }
        val currentItemView = holder.itemView
        if(currentItemView.layoutParams is GridLayoutManager.LayoutParams){
            val currentItemViewLayoutParams = currentItemView.layoutParams as GridLayoutManager.LayoutParams
            // Two cards share the screen width minus three gaps, halved by shr 1. For example, a
            // 1080 px screen with 12 px spacing gives (1080 - 36) shr 1 = 522 px.
            currentItemViewLayoutParams.width = (AppUtils.getScreenWidth(context) - itemSpacing * 3) shr 1
            // For example, with bannerCount 2, adapter positions 2, 3 and 4 give indexes 0, 1 and
            // 2.
            val currentParamsPs = holder.adapterPosition - bannerCount
            // Index 0 gets a full left gap. Index 1 gets a half left gap and no right gap. Any
            // other odd index gets a half left gap plus a full right gap. Any other even index
            // gets a full left gap. Every card gets a bottom gap of itemSpacing.
            if (currentParamsPs == 0) {
                currentItemViewLayoutParams.setMargins(itemSpacing, 0, 0, itemSpacing)
            } else if (currentParamsPs == 1) {
                currentItemViewLayoutParams.setMargins(itemSpacing shr 1, 0, 0, itemSpacing)
            } else if ((currentParamsPs and 1) != 0) {
                currentItemViewLayoutParams.setMargins(itemSpacing shr 1, 0, itemSpacing, itemSpacing)
            } else {
                currentItemViewLayoutParams.setMargins(itemSpacing, 0, 0, itemSpacing)
            }
        }

        // A non-empty mask is shown as status text over the card; an empty or null mask hides it.
        if (!TextUtils.isEmpty(`object`.mask)) {
            binding.tvProductStatus.visibility = View.VISIBLE
            binding.tvProductStatus.text = `object`.mask
        } else {
            binding.tvProductStatus.visibility = View.GONE
        }

        binding.selfEmployedRebate.text = `object`.rebateLabel// 返利数字
        // isSelfOperateGoods 0 builds the title from brand, style, type label and number and shows
        // the size and price lines. A value of 1 uses productName, hides those lines and shows the
        // rebate label. Any other value leaves these views as a recycled row last had them.
        if (`object`.isSelfOperateGoods == 0) {
            //设置商品标题
            binding.recommendProductName.text = String.format(context.getString(R.string.product_title), `object`.brandName, `object`.productStyle,
                    `object`.typeLabel, `object`.productNum)//品牌，产品规格型号，品类标签，型号
            //设置型号尺寸
            binding.recommendProductParam.visibility = View.VISIBLE
            // Each branch also rewrites recommendRetailPrice, replacing the whole_price text set
            // above with a two-decimal format string.
            binding.recommendTradePrice.visibility = View.VISIBLE//原价字样
            binding.recommendPerferentialPrice.visibility = View.VISIBLE//特惠购价格
            binding.selfEmployedRebate.visibility = View.GONE//返利
            //设置采购批发价
            binding.recommendRetailPrice.text = String.format(context.getString(R.string.whole_price_sy), String.format("%.2f", `object`.parentProductDealerPurchasePrice))
            //平台补贴
            binding.ivBrandType.visibility = View.VISIBLE

        } else if (`object`.isSelfOperateGoods == 1) {
            // 设置商品标题
            binding.recommendProductName.text = `object`.productName

            // 隐藏型号尺寸
            binding.recommendProductParam.visibility = View.GONE
            binding.recommendTradePrice.visibility = View.GONE//原价字样
            binding.recommendPerferentialPrice.visibility = View.GONE//特惠购价格
            binding.selfEmployedRebate.visibility = View.VISIBLE//返利
            //设置返利描述文字
            binding.selfEmployedRebate.text = `object`.rebateLabel
            //设置采购批发价
            binding.recommendRetailPrice.text = String.format(context.getString(R.string.appliance_retail_price), String.format("%.2f", `object`.parentProductDealerPurchasePrice))
            //平台补贴
            binding.ivBrandType.visibility = View.GONE
        }

        //先隐藏优惠角标
        binding.llProductDiscount2.visibility = View.GONE
        // Both discount badges are hidden before the activity check, so at most the one chosen by
        // applyDiscount ends up visible.
        binding.llProductDiscount.visibility = View.GONE
        val isActivity = `object`.activity
        // activity 0 means no promotion, 1 a running promotion with a real price, and 2 a preheat
        // with a placeholder price. Other values leave the promotion views unchanged.
        if (isActivity == 0) {
            binding.activityIcon.visibility = View.GONE//活动角标
            // With no promotion, the wholesale price keeps the purchase_price colour and the
            // activity price line is hidden.
            binding.recommendRetailPrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
            binding.recommendActivityPrice.visibility = View.GONE//活动价
            binding.llProductDiscount2.visibility = View.GONE//优惠角标如限时抢购
            binding.llProductDiscount.visibility = View.GONE//优惠角标如立减数字
        } else if (isActivity == 1) {
            if (StringUtils.isNotBlank(`object`.activityIcon)) {
                ImageLoader2.loadActivityIcon(`object`.activityIcon, binding.activityIcon)//设置活动角标
                binding.activityIcon.visibility = View.VISIBLE//活动角标
            } else {
                binding.activityIcon.visibility = View.GONE//活动角标
            }
            // During a promotion, the wholesale price switches to the goods_params colour so the
            // activity price line below it stands out.
            binding.recommendRetailPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
            binding.recommendActivityPrice.visibility = View.VISIBLE//活动价
            // activePrice is formatted to two decimals, so 1299.5 becomes "1299.50", before going
            // into the activity_price template.
            binding.recommendActivityPrice.text = String.format(context.getString(R.string.activity_price), String.format("%.2f", `object`.activePrice))
            applyDiscount(binding, `object`.discountStyle, `object`.discountIcon)
            (binding.recommendRetailPrice.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = AppUtils.dp2px(context, 2F)
            // Activity states 1 and 2 also shrink the wholesale price to 12 sp and give it a 2 dp
            // bottom margin.
            binding.recommendRetailPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)

        } else if (isActivity == 2) {
            if (StringUtils.isNotBlank(`object`.activityIcon)) {
                ImageLoader2.loadActivityIcon(`object`.activityIcon, binding.activityIcon)//设置活动角标
                binding.activityIcon.visibility = View.VISIBLE//活动角标
            } else {
                binding.activityIcon.visibility = View.GONE//活动角标
            }
            binding.recommendRetailPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
            binding.recommendActivityPrice.visibility = View.VISIBLE//活动价
            // The preheat state passes a fixed placeholder string into the preheat_activity_price
            // template instead of activePrice.
            binding.recommendActivityPrice.text = String.format(context.getString(R.string.preheat_activity_price), "? ? ?")
            (binding.recommendRetailPrice.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = AppUtils.dp2px(context, 2F)
            binding.recommendRetailPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            applyDiscount(binding, `object`.discountStyle, `object`.discountIcon)
        }
        // This check runs after the self-operated branch, so subScriptImgUrl alone decides
        // ivBrandType's final visibility.
        if (TextUtils.isEmpty(`object`.subScriptImgUrl)) {
            binding.ivBrandType.visibility = View.GONE//平台补贴角标
        } else {
            binding.ivBrandType.visibility = View.VISIBLE
            ImageLoader2.loadImage(`object`.subScriptImgUrl, binding.ivBrandType)
        }

        // The platinum icon is shown and loaded only when isPlatinum is exactly 1.
        if (`object`.isPlatinum != 1) {
            binding.ivVip.visibility = View.GONE//白金会员
        } else {
            binding.ivVip.visibility = View.VISIBLE//白金会员
            ImageLoader2.loadImage(`object`.platinumIcon, binding.ivVip)
        }
        // Runs the pending data-binding expressions for setProduct now, so the bound views are
        // complete before this bind call returns.
        binding.executePendingBindings()

        // The listener is replaced on every bind, so the lambda always captures the product now
        // shown in this recycled view.
        holder.itemView.setOnClickListener { view ->
            showToast(`object`.productId, getContext(), false)
        }
    }

    /**
     * discountStyle 0 shows the llProductDiscount2 badge and 1 shows llProductDiscount, each with
     * discountIcon as its text. Any other style leaves both as the caller set them, which is
     * hidden.
     */
    private fun applyDiscount(binding: ProductVerticalBindingBase, discountStyle: Int, discountIcon: String?) {
        if (discountStyle == 0) {
            binding.llProductDiscount2.visibility = View.VISIBLE//优惠角标，限时抢购
            binding.tvProductDiscount2.text = discountIcon
        } else if (discountStyle == 1) {
            binding.llProductDiscount.visibility = View.VISIBLE//优惠角标，立减
            binding.tvProductDiscount.text = discountIcon
        }
    }

    private fun bindRecommendIcon(holder: BaseViewHolder2, `object`: EtaoProduct) {
        // The banner row ignores the product's fields and always shows the icon_recommend
        // drawable.
        val binding: BannerBaseBinding = DataBindingUtil.getBinding<BannerBaseBinding>(holder.itemView)!!
        //设置资源
        binding.ivMiddleBanner.setImageResource(R.drawable.icon_recommend)
    }

    private fun bindCollectItem(holder: BaseViewHolder2, `object`: EtaoProduct) {
        val binding: CollectItemBinding = DataBindingUtil.getBinding<CollectItemBinding>(holder.itemView)!!
        // In selectable mode, the checkbox stores its state in the product's needSelect. It then
        // calls the click listener with the checkbox view, 0 and a null third argument, while buy
        // taps pass the product id instead.
        if (selectable) {
            binding.collectCheckAll.visibility = View.VISIBLE
            binding.collectCheckAll.setOnCheckedChangeListener { buttonView, isChecked ->
                `object`.needSelect = isChecked
                var clickListener = getClickListener()
                clickListener?.let {
                    it.onClick(binding.collectCheckAll, 0, null)
                }
            }
        } else
            binding.collectCheckAll.visibility = View.GONE

        // setProduct runs after the checkbox listener is attached, so any checked state set by the
        // layout's binding expressions reaches that listener.
        binding.setProduct(`object`)

        if (!TextUtils.isEmpty(`object`.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadImage(`object`.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }

        if (`object`.hasVideo != 1) {
            binding.ivVideo.visibility = View.GONE
        } else {
            binding.ivVideo.visibility = View.VISIBLE
        }

        //商品参数
        binding.productSize.text = String.format(context.getString(R.string.product_params), `object`.productWidth, `object`.productHeight,
                `object`.productDepth)

        //原价（指导价）
        binding.productDiscountPrice.text = String.format(context.getString(R.string.retail_price), `object`.parentProductPrice)

        //特惠购买底价
        binding.productRetailPrice.text = String.format(context.getString(R.string.preferential_price), `object`.parentProductMallSalePrice)

        //采购批发价
        binding.productWholesalePrice.text = String.format(context.getString(R.string.whole_price), `object`.parentProductDealerPurchasePrice)

        if (TextUtils.isEmpty(`object`.subScriptImgUrl)) {
            binding.stateIv.visibility = View.GONE//平台补贴角标
        } else {
            binding.stateIv.visibility = View.VISIBLE
            ImageLoader2.loadImage(`object`.subScriptImgUrl, binding.stateIv)
        }

        if (`object`.isPlatinum != 1) {
            binding.vipIv.visibility = View.GONE//白金会员
        } else {
            binding.vipIv.visibility = View.VISIBLE//白金会员
            ImageLoader2.loadImage(`object`.platinumIcon, binding.vipIv)
        }

        // Same split as bindProductItem: 0 gives the composed title and visible price lines, 1
        // gives productName with the size and price lines hidden, and other values change nothing.
        if (`object`.isSelfOperateGoods == 0) {//左下角
            //设置商品标签
            binding.productName.text = String.format(context.getString(R.string.product_title), `object`.brandName, `object`.productStyle,
                    `object`.typeLabel, `object`.productNum)//品牌，产品规格型号，品类标签，型号
            //设置型号尺寸
            binding.productSize.visibility = View.VISIBLE
            binding.productDiscountPrice.visibility = View.VISIBLE//原价字样
            binding.productRetailPrice.visibility = View.VISIBLE//特惠购价格
            //设置采购批发价
            binding.productWholesalePrice.text = String.format(context.getString(R.string.whole_price_sy), String.format("%.2f", `object`.parentProductDealerPurchasePrice))
            //平台补贴
            binding.stateIv.visibility = View.VISIBLE

        } else if (`object`.isSelfOperateGoods == 1) {
            //设置商品标签
            binding.productName.text = `object`.productName
            val params = binding.productName.layoutParams as ConstraintLayout.LayoutParams
            // Sets verticalChainStyle to 1 on the name's constraint params only for self-operated goods. It is
            // never set back for other items that reuse the view.
            params.verticalChainStyle = 1
            //隐藏型号
            binding.productSize.visibility = View.GONE
            binding.productDiscountPrice.visibility = View.GONE//原价字样
            binding.productRetailPrice.visibility = View.GONE//特惠购价格
            //采购价就是零售价格
            binding.productWholesalePrice.text = String.format(context.getString(R.string.appliance_retail_price), String.format("%.2f", `object`.parentProductDealerPurchasePrice))
            //平台补贴
            binding.stateIv.visibility = View.GONE
        }

        binding.llProductDiscount2.visibility = View.GONE//必须隐藏,判断是否有优惠此时置顶
        binding.llProductDiscount.visibility = View.GONE//优惠角标

        // Same three activity states as bindProductItem. Any other value leaves the promotion
        // views as the recycled row last had them, apart from the two badges hidden just above.
        when (`object`.activity) {
            0 -> {
                binding.activityIcon.visibility = View.GONE//促销活动角标
                binding.productWholesalePrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                binding.recommendActivityPrice.visibility = View.GONE//活动价
                binding.llProductDiscount2.visibility = View.GONE//优惠角标,如限时抢购
                binding.llProductDiscount.visibility = View.GONE//优惠角标,如立减数字
            }
            1 -> {
                //活动开始
                if (StringUtils.isNotBlank(`object`.activityIcon)) {
                    // Collection and appliance rows load the activity icon with
                    // loadActivityIconScaled, while recommendation cards use loadActivityIcon.
                    ImageLoader2.loadActivityIconScaled(`object`.activityIcon, binding.activityIcon)//设置活动角标
                    binding.activityIcon.visibility = View.VISIBLE//活动角标
                } else {
                    binding.activityIcon.visibility = View.GONE//活动角标
                }
                binding.productWholesalePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = View.VISIBLE//活动价
                binding.recommendActivityPrice.text = String.format(context.getString(R.string.activity_price), String.format("%.2f", `object`.activePrice))
                applyCollectDiscount(binding, `object`.discountStyle, `object`.discountIcon)
            }
            2 -> {
                //活动开始预热
                if (StringUtils.isNotBlank(`object`.activityIcon)) {
                    ImageLoader2.loadActivityIconScaled(`object`.activityIcon, binding.activityIcon)//设置活动角标
                    binding.activityIcon.visibility = View.VISIBLE//活动角标
                } else {
                    binding.activityIcon.visibility = View.GONE//活动角标
                }
                binding.productWholesalePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = View.VISIBLE//活动价
                // Preheat shows the same placeholder text as recommendation cards instead of
                // activePrice.
                binding.recommendActivityPrice.text = String.format(context.getString(R.string.preheat_activity_price), "? ? ?")
                applyCollectDiscount(binding, `object`.discountStyle, `object`.discountIcon)
            }
            else -> {
            }
        }

        if (!TextUtils.isEmpty(`object`.mask)) {
            binding.tvProductStatus.visibility = View.VISIBLE
            binding.tvProductStatus.text = `object`.mask
        } else {
            binding.tvProductStatus.visibility = View.GONE
        }
        // Flushes pending bindings so the product data from setProduct is applied before the row
        // is drawn.
        binding.executePendingBindings()

        holder.itemView.setOnClickListener {
            showToast(`object`.productId, getContext(), false)
        }
        // The buy button forwards the product id to the click listener with no stock or sale-state
        // check, unlike the appliance row.
        binding.btnBuy.setOnClickListener { view ->
            getClickListener()?.let {
                it.onClick(view, 0, `object`.productId)
            }
        }
    }

    /**
     * The parameter named not is the collection binding. This mirrors applyDiscount: style 0 shows
     * llProductDiscount2, style 1 shows llProductDiscount, and any other style leaves both hidden.
     */
    private fun applyCollectDiscount(not: CollectItemBinding, discountStyle: Int, discountIcon: String?) {
        if (discountStyle == 0) {
            not.llProductDiscount2.visibility = View.VISIBLE//限时抢购
            not.tvProductDiscount2.text = discountIcon
        } else if (discountStyle == 1) {
            not.llProductDiscount.visibility = View.VISIBLE//优惠立减
            not.tvProductDiscount.text = discountIcon
        }
    }

    private fun bindApplianceItem(holder: BaseViewHolder2, `object`: EtaoProduct) {
        // The !! requires item_mine_appliance_collection to be a data-binding layout producing
        // ApplianceCollectItemBinding.
        val binding: ApplianceCollectItemBinding = DataBindingUtil.getBinding<ApplianceCollectItemBinding>(holder.itemView)!!
        if (selectable) {
            binding.collectCheckAll.visibility = View.VISIBLE
            binding.collectCheckAll.setOnCheckedChangeListener { buttonView, isChecked ->
                `object`.needSelect = isChecked
                var clickListener = getClickListener()
                clickListener?.let {
                    it.onClick(binding.collectCheckAll, 0, null)
                }
            }
        } else
            binding.collectCheckAll.visibility = View.GONE

        // The checkbox branch above works the same way as in bindCollectItem: needSelect is
        // updated, then the click listener receives a null third argument.
        binding.setProduct(`object`)
        //top标签
        binding.llProductDiscount2.visibility = View.GONE
        binding.llProductDiscount.visibility = View.GONE

        // Same three activity states as the other binders, but here the badges are shown through
        // applyApplianceDiscount.
        when (`object`.activity) {
            0 -> {
                binding.activityIcon.visibility = View.GONE//活动图标
                binding.productWholesalePrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                binding.recommendActivityPrice.visibility = View.GONE
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
            }
            1 -> {
                if (StringUtils.isNotBlank(`object`.activityIcon)) {
                    ImageLoader2.loadActivityIconScaled(`object`.activityIcon, binding.activityIcon)//设置活动角标
                    binding.activityIcon.visibility = View.VISIBLE//活动角标
                } else {
                    binding.activityIcon.visibility = View.GONE//活动角标
                }
                binding.productWholesalePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(context.getString(R.string.activity_price), String.format("%.2f", `object`.activePrice))
                applyApplianceDiscount(binding, `object`.discountStyle, `object`.discountIcon)
            }
            2 -> {
                if (StringUtils.isNotBlank(`object`.activityIcon)) {
                    ImageLoader2.loadActivityIconScaled(`object`.activityIcon, binding.activityIcon)//设置活动角标
                    binding.activityIcon.visibility = View.VISIBLE//活动角标
                } else {
                    binding.activityIcon.visibility = View.GONE//活动角标
                }
                binding.productWholesalePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(context.getString(R.string.preheat_activity_price), "? ? ?")
                applyApplianceDiscount(binding, `object`.discountStyle, `object`.discountIcon)
            }
            else -> {
            }
        }

        if (!TextUtils.isEmpty(`object`.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadImage(`object`.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }

        if (`object`.hasVideo != 1) {
            binding.ivVideo.visibility = View.GONE
        } else {
            binding.ivVideo.visibility = View.VISIBLE
        }
        // Appliance rows always use productName and the appliance_retail_price format, with no
        // self-operated split.
        binding.productName.text = `object`.productName
        binding.productWholesalePrice.text = String.format(context.getString(R.string.appliance_retail_price), String.format("%.2f", `object`.parentProductDealerPurchasePrice))
        // The rebate label is shown only when non-empty, so a recycled row loses the previous
        // label.
        if (!TextUtils.isEmpty(`object`.rebateLabel)) {
            binding.tvFilterProductPrice.visibility = View.VISIBLE
            binding.tvFilterProductPrice.text = `object`.rebateLabel
        } else {
            binding.tvFilterProductPrice.visibility = View.GONE
        }
        if (TextUtils.isEmpty(`object`.subScriptImgUrl)) {
            binding.stateIv.visibility = View.GONE//平台补贴角标
        } else {
            binding.stateIv.visibility = View.VISIBLE
            ImageLoader2.loadImage(`object`.subScriptImgUrl, binding.stateIv)
        }

        if (`object`.isPlatinum != 1) {
            binding.ivVip.visibility = View.GONE//白金会员图标
        } else {
            binding.ivVip.visibility = View.VISIBLE//白金会员图标
            ImageLoader2.loadImage(`object`.platinumIcon, binding.ivVip)
        }
        // Called after both price texts and the activity price visibility are set, with the
        // product's activity state and activePrice.
        PriceStyleUtils.setPriceStyle(binding.recommendActivityPrice, binding.productWholesalePrice, `object`.activity, `object`.activePrice)
        binding.executePendingBindings()
        holder.itemView.setOnClickListener { view ->
            showToast(`object`.productId, getContext(), false)
        }
        //购买按钮点击事件，传递商品id
        binding.btnBuy.setOnClickListener { view ->
            if (`object`.productSaleType == 0) {
                // With productSaleType 0, a product on sale (productOnSale 1) with productNowQty
                // below 1 shows the out-of-stock toast. With stock of 1 or more, the tap goes to
                // the click listener with the product id.
                if (`object`.productOnSale == 1) {//是否上架:1
                    if (`object`.productNowQty < 1) {//库存数量
                        ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.product_out_of_stock)
                    } else {
                        getClickListener()?.let {
                            it.onClick(view, 0, `object`.productId)
                        }
                    }
                } else if (`object`.productOnSale == 0) {
                    // productOnSale 0 shows the sold-out toast. Any other productOnSale value does
                    // nothing on tap.
                    ToastHelper.showImageAndTextRes(R.drawable.warn_icon, R.string.product_sold_out)
                }
            } else if (`object`.productSaleType == 1) {
                // productSaleType 1 forwards the tap with no stock check. Any other sale type
                // ignores the tap.
                getClickListener()?.let {
                    it.onClick(view, 0, `object`.productId)
                }
            }
        }
    }

    /**
     * Style 0 shows llProductDiscount2 and style 1 shows llProductDiscount, each with discountIcon
     * as its text. Other styles leave both badges hidden as bindApplianceItem set them.
     */
    private fun applyApplianceDiscount(binding: ApplianceCollectItemBinding, discountStyle: Int, discountIcon: String?) {
        if (discountStyle == 0) {
            binding.llProductDiscount2.visibility = View.VISIBLE
            binding.tvProductDiscount2.text = discountIcon
        } else if (discountStyle == 1) {
            binding.llProductDiscount.visibility = View.VISIBLE
            binding.tvProductDiscount.text = discountIcon
        }
    }

    /**
     * Returns the Context passed to the constructor; the item click listeners pass it to
     * showToast.
     */
    fun getContext(): Context {
        return context
    }

    /**
     * Only stores the flag and calls no notify method, so rows already on screen change only when
     * they are bound again.
     */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }
}
