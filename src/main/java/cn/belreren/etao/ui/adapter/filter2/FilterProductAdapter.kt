/*
 * Binds the FilterProduct records in filter.list into a two-column grid on top of
 * HeaderFooterAdapter2, and uses an empty-list layout when there are no rows. getItemType reads
 * isSelfOperateGoods to pick one of two private view types, and getLayoutResForType maps that type
 * to a layout. bindItem then routes the row to bindProduct or bindAppliance. Both bind methods
 * take the data binding already attached to the item view, set grid margins and a half-screen
 * width, and show or hide badges, price styling and discount rows from the record's activity and
 * discountType codes. Click and long-click listeners are attached again on every bind, so
 * onLongClickListener must be assigned before any row is long-pressed.
 */
package cn.belreren.etao.ui.adapter.filter2

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.product.Filter
import cn.belreren.etao.bean.product.FilterProduct
import cn.belreren.etao.binding.ApplianceFilterGridBinding
import cn.belreren.etao.binding.FilterProductDetailBinding2
import cn.belreren.etao.contract.OnItemLongClickListener
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.PriceStyleUtils
import cn.belreren.etao.utils.StringUtils
import kotlinx.android.synthetic.main.item_product_filter_grid.view.*

class FilterProductAdapter(val context : Context, private val filter: Filter) : HeaderFooterAdapter2<FilterProduct>(filter.list as MutableList<FilterProduct>){
    // getItemType returns these two values for rows, and getLayoutResForType and bindItem compare
    // against the same values. They must stay distinct from HeaderFooterAdapter2.TYPE_EMPTY, or a
    // product row would get the empty layout.
    private val productViewType = -12
    private val applianceViewType = -13
    // Being lateinit, this must be set before the first long press, or the lambdas in both bind
    // methods throw UninitializedPropertyAccessException.
    lateinit var onLongClickListener: OnItemLongClickListener

    init {
        setShowEmpty(true)
    }

    override fun getFooterLayoutId(): Int? = null


    // Any type other than the two product types, including TYPE_EMPTY, inflates the empty-list
    // layout.
    override fun getLayoutResForType(viewType : Int): Int {
        return when(viewType){
            productViewType -> R.layout.item_product_filter_grid
            applianceViewType -> R.layout.item_appliance_filter_grid
            else -> R.layout.layout_empty_product_list

        }
    }

    // An empty list always yields TYPE_EMPTY. Otherwise isSelfOperateGoods picks the layout: 0
    // is an ordinary product, 1 an appliance, and any other value falls back to the empty layout
    // for that row.
    override fun getItemType(position: Int): Int {
        var type : Int = HeaderFooterAdapter2.TYPE_EMPTY
        // The size check comes first, so filter.list[position] is never indexed when the list is
        // empty.
        if (filter.list.size != 0){
            // For example, a row with isSelfOperateGoods = 1 returns -13, which
            // getLayoutResForType turns into item_appliance_filter_grid.
            type = when(filter.list[position].isSelfOperateGoods) {
                0 -> productViewType
                //电器商品
                1 -> applianceViewType
                else -> HeaderFooterAdapter2.TYPE_EMPTY
            }
        }
        return type
    }

    override fun bindItem(holder: BaseViewHolder2, filterProduct: FilterProduct, position: Int) {
        // The third argument is compared with the two view-type values: -12 goes to bindProduct,
        // -13 to bindAppliance, and any other value binds nothing.
        if (position == productViewType){
            bindProduct(holder, filterProduct)
        } else if (position == applianceViewType) {
            bindAppliance(holder, filterProduct)
        }
    }

    private fun bindProduct(holder: BaseViewHolder2, any: FilterProduct){
        // getBinding finds a binding only if the item view was inflated through DataBindingUtil;
        // the !! throws a NullPointerException when none is attached.
        var binding : FilterProductDetailBinding2 = DataBindingUtil.getBinding<FilterProductDetailBinding2>(holder.itemView)!!
        var position = holder.adapterPosition
        // Exposes the whole record to the layout's binding expressions as item; the code below
        // handles visibility, constraints, text sizes and listeners.
        binding.item = any
         // hasVideo is nullable, so null and any value other than 1 both hide the video icon.
         if (any.hasVideo != null && any.hasVideo!! == 1){
             binding.ivVideo.visibility = VISIBLE
         } else {
            binding.ivVideo.visibility = GONE
         }
        val layoutParams : RecyclerView.LayoutParams = binding.clGridMain.layoutParams as RecyclerView.LayoutParams
        // Positions 0 and 1 (the first grid row) get a top margin and a right margin. Later even
        // positions get only the right margin, for example position 4 (4 and 1 = 0). Odd positions
        // past 1, such as 5, keep their current margins. The bottom margin is always kept.
        when(position){
            0,1 ->layoutParams.setMargins(0,AppUtils.dp2px(context,3f),AppUtils.dp2px(context,3f),layoutParams.bottomMargin)
            else -> when(position and 1){
                //偶数
                0 -> layoutParams.setMargins(0,0,AppUtils.dp2px(context,3f),layoutParams.bottomMargin)
                else ->{}
            }
        }
        val rootParams = binding.root.layoutParams
        // Half the screen width minus the dp2px(3f) gap; for example, a 1080-pixel screen and a
        // gap of 9 give 540 - 9 = 531.
        rootParams.width = (AppUtils.getScreenWidth(context)*0.5).toInt() - AppUtils.dp2px(context,3f)
        // Every badge is set to VISIBLE or GONE in both branches because a recycled view may still
        // show the previous row's state.
        if (!TextUtils.isEmpty(any.bdbIcon)){
            binding.ivBdbIcon.visibility = VISIBLE
            ImageLoader2.loadIcon(any.bdbIcon,binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = GONE
        }
        if (TextUtils.isEmpty(any.subScriptImgUrl)){
            binding.ivFilterProductTypeIcon.visibility = GONE
        } else {
            binding.ivFilterProductTypeIcon.visibility = VISIBLE
            ImageLoader2.loadIcon(any.subScriptImgUrl, binding.ivFilterProductTypeIcon)
        }
        // The VIP badge needs both isPlatinum == 1 and a non-empty platinumIcon; if either is
        // missing, it is hidden.
        if (any.isPlatinum == 1 && !TextUtils.isEmpty(any.platinumIcon)){
            binding.ivVip.visibility = VISIBLE
            ImageLoader2.loadIcon(any.platinumIcon,binding.ivVip)
        } else {
            binding.ivVip.visibility = GONE
        }
        // The click listener gets the product image view, not the tapped button, plus index 0 and
        // this row's record. Nothing happens when getClickListener() returns null.
        holder.itemView.iv_add_to_purchase_grid.setOnClickListener(object : View.OnClickListener { override fun onClick(v: View?) {
            if (getClickListener() != null) getClickListener()!!.onClick(holder.itemView.iv_filter_product_img, 0, any) }
        })
        // Listeners are replaced on every bind and capture this row's record, so a recycled view
        // always reports the product it currently shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener { override fun onClick(v: View?) {
            showToast(any.productId, context,false)
        } })
        // A non-empty mask is shown as status text over the card; an empty or null mask hides it.
        if (!TextUtils.isEmpty(any.mask)){
            binding.tvProductStatus.visibility = VISIBLE
            binding.tvProductStatus.text = any.mask
        } else {
            binding.tvProductStatus.visibility = GONE
        }
        //活动标识:0普通商品,1活动商品,2预热商品
        when(any.activity){
            "0" ->{
                // Activity codes other than "0", "1" and "2" match no branch. For those, the
                // activity icon, price colour, text size, discount rows and button constraints
                // keep whatever the view last had.
                binding.activityIcon.visibility = GONE
                binding.ivFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.recommendActivityPrice.visibility = GONE
                binding.llProductDiscount2.visibility = GONE
                binding.llProductDiscount.visibility = GONE
                // Here the add-to-purchase button is aligned vertically with the price text.
                // Activities 1 and 2 align it with recommend_activity_price instead.
                val params = binding.ivAddToPurchaseGrid.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = R.id.iv_filter_product_price
                params.topToTop = R.id.iv_filter_product_price
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the ordinary price is 13sp. The
                // activity branches instead use the price_text_size dimension in pixels.
                binding.ivFilterProductPrice.setTextSize(2, 13f)
            }
            "1" ->{
                if (StringUtils.isNotBlank(any.activeIcon)) {
                    ImageLoader2.loadActiveIcon(any.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = VISIBLE
                } else{
                    binding.activityIcon.visibility = GONE
                }
                binding.ivFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = VISIBLE
                // The activity_price format string receives activePrice and is shown beside the
                // regular price.
                binding.recommendActivityPrice.text = String.format(holder.itemView.context.getString(R.string.activity_price), any.activePrice)
                // Both discount rows are hidden first, so at most one shows: discountType 1 uses
                // llProductDiscount, 0 uses llProductDiscount2, and 2 or any other value leaves
                // both hidden.
                binding.llProductDiscount2.visibility = GONE
                binding.llProductDiscount.visibility = GONE
                when(any.discountType){
                    1 -> {
                        binding.llProductDiscount.visibility = VISIBLE
                        binding.tvProductDiscount.text = any.discountIcon
                    }
                    0 -> {
                        binding.llProductDiscount2.visibility = VISIBLE
                        binding.tvProductDiscount2.text = any.discountIcon
                    }
                    2 -> {
                        binding.llProductDiscount2.visibility = GONE
                        binding.llProductDiscount.visibility = GONE
                    }
                }
                val params = binding.ivAddToPurchaseGrid.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = R.id.recommend_activity_price
                params.topToTop = R.id.recommend_activity_price
                binding.ivFilterProductPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
            }
            "2" ->{
                if (StringUtils.isNotBlank(any.activeIcon)) {
                    ImageLoader2.loadActiveIcon(any.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = VISIBLE
                } else{
                    binding.activityIcon.visibility = GONE
                }
                binding.ivFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = VISIBLE
                // A preheat row shows the fixed text "? ? ?" in place of activePrice.
                binding.recommendActivityPrice.text = String.format(holder.itemView.context.getString(R.string.preheat_activity_price), "? ? ?")
                val params = binding.ivAddToPurchaseGrid.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = R.id.recommend_activity_price
                params.topToTop = R.id.recommend_activity_price
                binding.ivFilterProductPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
                // The same reset-then-choose rule as activity "1" applies to the two discount
                // rows.
                binding.llProductDiscount2.visibility = GONE
                binding.llProductDiscount.visibility = GONE
                when (any.discountType){
                    1 ->{
                        binding.llProductDiscount.visibility = VISIBLE
                        binding.tvProductDiscount.text = any.discountIcon
                    }
                    0 ->{
                        binding.llProductDiscount2.visibility = VISIBLE
                        binding.tvProductDiscount2.text = any.discountIcon
                    }
                    2 ->{
                        binding.llProductDiscount2.visibility = GONE
                        binding.llProductDiscount.visibility = GONE
                    }
                }
            }
        }
        // The listener's boolean result is passed back to the view as whether the long press was
        // handled; index 0 is always passed, not the row position.
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener { override fun onLongClick(v: View?): Boolean {
            return onLongClickListener.onLongClick(holder.itemView,0,any) } })
    }
    // Appliance rows use the same margin, width, badge and discount rules as bindProduct. This
    // method also sets image, name and price text directly, shows the rebate label, and does not
    // move the add-to-purchase button.
    private fun bindAppliance(holder: BaseViewHolder2, any: FilterProduct){
        var binding : ApplianceFilterGridBinding = DataBindingUtil.getBinding<ApplianceFilterGridBinding>(holder.itemView)!!
        var position = holder.adapterPosition
        val layoutParams : RecyclerView.LayoutParams = binding.clGridMain.layoutParams as RecyclerView.LayoutParams
        when(position){
            0,1 ->layoutParams.setMargins(0,AppUtils.dp2px(context,3f),AppUtils.dp2px(context,3f),layoutParams.bottomMargin)
            else -> when(position and 1){
                //偶数
                0 -> layoutParams.setMargins(0,0,AppUtils.dp2px(context,3f),layoutParams.bottomMargin)
                else ->{}
            }
        }
        // Unlike bindProduct, activity here only changes the activity icon, price colour, text
        // size and discount rows; there is no recommendActivityPrice row.
        when(any.activity){
            "0" ->{
                binding.activityIcon.visibility = View.GONE
                binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                // Unit 2 is COMPLEX_UNIT_SP, giving 13sp for an ordinary appliance price.
                binding.tvAppliancePrice.setTextSize(2, 13f)
            }
            "1" ->{
                if (StringUtils.isNotBlank(any.activeIcon)) {
                    ImageLoader2.loadActiveIcon(any.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else{
                    binding.activityIcon.visibility = View.GONE
                }
                binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                // Hides both discount rows before choosing one: discountType 1 shows
                // llProductDiscount, 0 shows llProductDiscount2, and anything else shows neither.
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                when(any.discountType){
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = any.discountIcon
                    }
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = any.discountIcon
                    }
                    2 -> {
                        binding.llProductDiscount2.visibility = View.GONE
                        binding.llProductDiscount.visibility = View.GONE
                    }
                }
                binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
            }
            "2" ->{
                if (StringUtils.isNotBlank(any.activeIcon)) {
                    ImageLoader2.loadActiveIcon(any.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else{
                    binding.activityIcon.visibility = View.GONE
                }
                binding.tvAppliancePrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.tvAppliancePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
                // Same discount reset-then-choose rule as activity "1"; unlike bindProduct, the
                // preheat branch sets no placeholder price text.
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                when (any.discountType){
                    1 ->{
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = any.discountIcon
                    }
                    0 ->{
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = any.discountIcon
                    }
                    2 ->{
                        binding.llProductDiscount2.visibility = View.GONE
                        binding.llProductDiscount.visibility = View.GONE
                    }
                }
            }
        }
        // A null hasVideo counts as no video.
        if (any.hasVideo != null && any.hasVideo!! == 1){
            binding.ivVideo.visibility = View.VISIBLE
        } else {
            binding.ivVideo.visibility = View.GONE
        }
        if (TextUtils.isEmpty(any.subScriptImgUrl)){
            binding.ivFilterProductTypeIcon.visibility = View.GONE
        } else {
            binding.ivFilterProductTypeIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(any.subScriptImgUrl, binding.ivFilterProductTypeIcon)
        }
        if (any.isPlatinum == 1 && !TextUtils.isEmpty(any.platinumIcon)){
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadIcon(any.platinumIcon,binding.ivVip)
        } else {
            binding.ivVip.visibility = View.GONE
        }
        val rootParams = binding.root.layoutParams
        // Same half-screen width as product cards, so both card types line up in the two columns.
        rootParams.width = (AppUtils.getScreenWidth(context)*0.5).toInt() - AppUtils.dp2px(context,3f)
        ImageLoader2.loadProductImage(any.imgPath,binding.ivFilterProductImg)
        binding.tvApplianceName.text = any.productName
        // The displayed price comes from dealerPrice through the appliance_retail_price format
        // string, not from activePrice.
        binding.tvAppliancePrice.text = String.format(context.getString(R.string.appliance_retail_price), any.dealerPrice)
        // rebateLabel is shown only when non-empty; otherwise the view is hidden so a recycled
        // card does not keep an old label.
        if (!TextUtils.isEmpty(any.rebateLabel)) {
            binding.tvRebatePrice.visibility = View.VISIBLE
            binding.tvRebatePrice.text = any.rebateLabel
        } else {
            binding.tvRebatePrice.visibility = View.GONE
        }
        // The add button is set visible on every bind.
        binding.ivAddToPurchaseGrid.visibility = View.VISIBLE
        // Runs after tvAppliancePrice has its text, and receives both price views together with
        // the activity code and activePrice.
        PriceStyleUtils.setPriceStyleByType(binding.tvApplianceActivePrice,binding.tvAppliancePrice,any.activity,any.activePrice)
        // Same contract as the product card: the image view, index 0 and the record go to the
        // click listener, if one is set.
        holder.itemView.iv_add_to_purchase_grid.setOnClickListener { if (getClickListener() != null) getClickListener()!!.onClick(holder.itemView.iv_filter_product_img, 0, any) }
        holder.itemView.setOnClickListener { showToast(any.productId, context,false) }
        // Throws if onLongClickListener was never assigned; the returned boolean tells the view
        // whether the long press was consumed.
        holder.itemView.setOnLongClickListener { return@setOnLongClickListener onLongClickListener.onLongClick(holder.itemView,0,any) }
    }
}
