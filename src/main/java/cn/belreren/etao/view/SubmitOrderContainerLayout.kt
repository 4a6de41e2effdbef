/*
 * Shows each cart entry of a purchase order as one inflated, data-bound row in a vertical list of
 * child views. setDatas stores the order and its carts, then populateItems clears the children and
 * appends one row per entry in list order, each built by createItemView. createItemView picks the
 * row layout from the product's isSelfOperateGoods flag, inflates it through DataBindingUtil, and
 * fills either a PurchaseProductBaseBinding or a PurchaseItemBaseBinding from the product info:
 * titles, icons, price colours, activity price text, discount tags and stock markers. Two colours
 * are read from the ProductContainerLayout styleable once, at construction.
 */
package cn.belreren.etao.view

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.belreren.etao.R
import cn.belreren.etao.binding.PurchaseItemBaseBinding
import cn.belreren.etao.binding.PurchaseProductBaseBinding
import cn.belreren.etao.bean.purchase.PurchaseBean
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils

class SubmitOrderContainerLayout : LinearLayout {
    private lateinit var onClickListener: OnItemClickListener
    private var orderList: PurchaseOrderList? = null
    /**
     * Set by initAttributes from styleable index 0, falling back to colorWhite when the attribute
     * is absent.
     */
    private var strokeColor = 0
    /**
     * Set by initAttributes from styleable index 1, with the same colorWhite fallback.
     */
    private var dividerColor = 0
    /**
     * Assigned only in setDatas, just before populateItems reads it, so rows can only be built
     * after data has been given.
     */
    private lateinit var carts: List<PurchaseBean>
    /**
     * Created lazily on the first createItemView call and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    private lateinit var onItemClickListener: PositionListener
    /**
     * Overwritten per row in createItemView; when isSelfOperateGoods is neither 0 nor 1, the value
     * left by the previous row (or 0 before any row) is used for inflation.
     */
    var layoutId = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The one- and two-argument constructors delegate here with null attrs and style 0, so
     * attributes are parsed exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun populateItems() {
        // Clearing first makes a second setDatas call replace the rows instead of appending to
        // them; an empty cart list leaves the layout empty.
        removeAllViews()
        if (carts.isEmpty()) return
        // The same params instance is passed for every row: full width, height wrapping the row's
        // content.
        val param = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        for ((position, bean) in carts.withIndex()) {
            // The index keeps children in cart order, e.g. three carts become children 0, 1 and 2.
            addView(createItemView(position, bean), position, param)
        }
    }

    /**
     * Builds one row for a cart entry; the returned root has no parent yet, so populateItems
     * attaches it with its own layout params.
     */
    private fun createItemView(position: Int, bean: PurchaseBean): View {
        val productInfo = bean.productInfo
        if (null == inflater) {
            inflater = LayoutInflater.from(context)
        }
        // 0 selects the standard product row, 1 the appliance row.
        when (productInfo.isSelfOperateGoods) {
            0 -> layoutId = R.layout.item_submit_order_list
            1 -> layoutId = R.layout.item_submit_order_appliance_list
        }
        // Inflated with a null parent and attachToParent false; the type tests below decide which
        // filling branch runs, and a binding of neither type is returned unfilled.
        var binding: ViewDataBinding = DataBindingUtil.inflate(inflater!!, layoutId, null, false)
        val product = bean.productInfo
        if(binding is PurchaseProductBaseBinding){
            var base = binding as PurchaseProductBaseBinding
            val productIcon = base.ivSubmitOrderShopTypeIcon
            val productName = base.tvProductStatus
            val productIconType = base.activityIcon //活动图标
            val productNewPrice = base.tvSubmitOrderWholePrice
            val productOldPrice = base.recommendActivityPrice
            val ecoProductPriceLayout = base.llProductDiscount2
            val dauProductPriceLayout = base.llProductDiscount
            val productTitle = base.tvSubmitOrderProductTitle
            val clt_platinum = base.tvSubmitOrderProductNum
            val tv_modeling = base.tvSubmitOrderProductSize
            val recommend_preferential_price = base.tvSubmitOrderFavourablePrice
            val productBdbIcon = base.ivBdbIcon
            val tv_platinum = base.ivVip
            val discountBdb = base.tvProductDiscount2
            val discountDau = base.tvProductDiscount
            val discount_tips = base.tvProductTag
            val on_sale_image = base.tvSale
            // The product_title string takes brand, style, type label and product number in that
            // order.
            productTitle.text = String.format(context.getString(R.string.product_title), productInfo.brandName, productInfo.productStyle, productInfo.typeLabel, productInfo.productNum)
            clt_platinum.text = productInfo.productNum
            // Dimensions are passed as width, height, depth.
            tv_modeling.text = String.format(context.getString(R.string.product_params), productInfo.productWidth, productInfo.productHeight, productInfo.productDepth)
            recommend_preferential_price.text = String.format(context.getString(R.string.preferential_price), productInfo.parentProductMallSalePrice)
            // TextUtils.isEmpty is true for both null and "", so a missing corner image URL hides
            // the icon.
            if (TextUtils.isEmpty(productInfo.subScriptImgUrl)) {
                productIcon.visibility = View.GONE
            } else {
                productIcon.visibility = View.VISIBLE
                ImageLoader2.loadImage(productInfo.subScriptImgUrl, productIcon)
            }
            if (!TextUtils.isEmpty(productInfo.bdbIcon)) {
                productBdbIcon.visibility = View.VISIBLE
                ImageLoader2.loadImage(productInfo.bdbIcon, base.ivBdbIcon)
            } else {
                productBdbIcon.visibility = View.GONE
            }
            if (productInfo.isPlatinum == 1 && !TextUtils.isEmpty(productInfo.platinumIcon)) {
                tv_platinum.visibility = View.VISIBLE
                ImageLoader2.loadImage(productInfo.platinumIcon, base.ivVip)
            } else {
                tv_platinum.visibility = View.GONE
            }
            // Both discount layouts are reset to hidden first, so at most the one chosen by
            // discountStyle below becomes visible; any discountStyle other than 0 or 1 leaves both
            // hidden.
            ecoProductPriceLayout.visibility = View.GONE
            dauProductPriceLayout.visibility = View.GONE
            // 0 shows the plain price in purchase_price colour; 1 greys the normal price and shows
            // activePrice; 2 greys it too but shows a placeholder instead of a price. Other values
            // leave the activity icon and activity price at their layout defaults.
            when (product.activity) {
                0 -> {
                    productIconType.visibility = View.GONE
                    productNewPrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                    productOldPrice.visibility = View.GONE
                    ecoProductPriceLayout.visibility = View.GONE
                    dauProductPriceLayout.visibility = View.GONE

                }
                1 -> {
                    if (StringUtils.isNotBlank(product.activityIcon))
                    {
                        ImageLoader2.loadCover(product.activityIcon, productIconType)
                        productIconType.visibility = View.VISIBLE
                    } else
                    {
                        productIconType.visibility = View.GONE
                    }
                    productNewPrice.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                    productOldPrice.visibility = View.VISIBLE//显示活动价
                    // activePrice is rounded to two decimals before insertion, e.g. 12.5 becomes
                    // "12.50".
                    productOldPrice.text = String.format(context.getString(R.string.activity_price), String.format("%.2f", product.activePrice))
                    when (product.discountStyle) {
                        0 -> {
                            ecoProductPriceLayout.visibility = View.VISIBLE
                            discountBdb.text = product.discountIcon
                        }
                        1 -> {
                            dauProductPriceLayout.visibility = View.VISIBLE
                            discountDau.text = product.discountIcon
                        }
                    }
                    // The quantity view's constraints are edited in place to center it on the
                    // activity price line; the row is not attached yet, so the change applies at
                    // its first layout.
                    val layoutParams = base.submitItemProductNum.getLayoutParams() as ConstraintLayout.LayoutParams
                    layoutParams.topToTop = R.id.recommend_activity_price
                    layoutParams.bottomToBottom = R.id.recommend_activity_price
                }
                2 -> { //预热
                    if (StringUtils.isNotBlank(product.activityIcon)) {
                        ImageLoader2.loadCover(product.activityIcon, productIconType)
                        productIconType.visibility = View.VISIBLE
                    } else
                    {
                        productIconType.visibility = View.GONE
                    }
                    productNewPrice.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                    productOldPrice.visibility = View.VISIBLE//显示活动价
                    // During this stage the activity price is not revealed, only the fixed
                    // placeholder.
                    productOldPrice.text = String.format(context.getString(R.string.preheat_activity_price), "? ? ?")
                    when (product.discountStyle) {
                        0 -> { ecoProductPriceLayout.visibility = View.VISIBLE
                            discountBdb.text = product.discountIcon
                        }
                        1 -> {
                            dauProductPriceLayout.visibility = View.VISIBLE
                            discountDau.text = product.discountIcon
                        }
                    }
                    val layoutParams = base.submitItemProductNum.getLayoutParams() as ConstraintLayout.LayoutParams
                    layoutParams.topToTop = R.id.recommend_activity_price
                    layoutParams.bottomToBottom = R.id.recommend_activity_price
                }
            }
            // The tag view is shown only when actTag is non-null and non-empty.
            if (product.actTag != null && !product.actTag.isNullOrEmpty()) {
                discount_tips.visibility = View.VISIBLE
                discount_tips.text = product.actTag
            } else {
                discount_tips.visibility = View.GONE
            }
            // The mask text, when present, is shown in the status view; otherwise that view is
            // hidden.
            if (!TextUtils.isEmpty(productInfo.mask)) {
                productName.visibility = View.VISIBLE
                productName.text = productInfo.mask
            } else {
                productName.visibility = View.GONE
            }
            // The marker appears only when productSaleType is 1 and stock is short, e.g. stock 3
            // with 5 ordered shows it, while stock 5 with 5 ordered hides it.
            if (productInfo.productSaleType == 1 && productInfo.productNowQty < bean.productQty) {// 当前库存余量小于商品数量
                on_sale_image.visibility = View.VISIBLE
            } else {
                on_sale_image.visibility = View.GONE
            }
            // setBean hands the entry to the layout's binding expressions; executePendingBindings
            // applies them now, before the row is returned, instead of on the next frame.
            base!!.setBean(bean)
            binding.executePendingBindings()
        }else  if (binding is PurchaseItemBaseBinding){
            var base = binding as PurchaseItemBaseBinding
            base.title.text = productInfo.productName
            // The dealer purchase price is formatted to two decimals, e.g. 99 becomes "99.00".
            base.appliancePrice.text = String.format(context.getString(R.string.appliance_retail_price), String.format("%.2f", productInfo.parentProductDealerPurchasePrice))
            if (product.actTag != null && !product.actTag.isNullOrEmpty()) {
                base.actTag.visibility = View.VISIBLE
                base.actTag.text = product.actTag
            } else {
                base.actTag.visibility = View.GONE
            }
            // When a label exists only its text is set; visibility is left at the layout default
            // rather than forced visible.
            if (!TextUtils.isEmpty(productInfo.rebateLabel)) {
                base.applianceTick.text = productInfo.rebateLabel
            }else {
                base.applianceTick.visibility = View.GONE
            }
            if (TextUtils.isEmpty(productInfo.subScriptImgUrl)) {
                base.scriptImg.visibility = View.GONE
            } else {
                base.scriptImg.visibility = View.VISIBLE
                ImageLoader2.loadImage(productInfo.subScriptImgUrl, base.scriptImg)
            }
            if (!TextUtils.isEmpty(productInfo.bdbIcon)) {
                base.bdbIcon.visibility = View.VISIBLE
                ImageLoader2.loadImage(productInfo.bdbIcon, base.bdbIcon)
            } else {
                base.bdbIcon.visibility = View.GONE
            }
            if (productInfo.isPlatinum == 1 && !TextUtils.isEmpty(productInfo.platinumIcon)) {
                base.platinumIcon.visibility = View.VISIBLE
                ImageLoader2.loadImage(productInfo.platinumIcon, base.platinumIcon)
            } else {
                base.platinumIcon.visibility = View.GONE
            }
            // Same three activity cases as the product row, but here case 2 leaves the normal
            // price colour unchanged and greys the placeholder text instead.
            when (product.activity) {
                0 -> {
                    base.actIcon.visibility = View.GONE
                    base.appliancePrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                    base.activityPrice.visibility = View.GONE}
                1 -> {
                    if (StringUtils.isNotBlank(product.activityIcon)) {
                        ImageLoader2.loadIcon(product.activityIcon, base.actIcon)
                        base.actIcon.visibility = View.VISIBLE
                    } else {
                        base.actIcon.visibility = View.GONE
                    }
                    base.appliancePrice.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                    base.activityPrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                    base.activityPrice.visibility = View.VISIBLE
                    base.activityPrice.text = String.format(context.getString(R.string.activity_price), String.format("%.2f", product.activePrice))
                    // Centers the quantity view on tv_filter_product_price while an activity price
                    // is displayed.
                    val layoutParams = base.productNum.getLayoutParams() as ConstraintLayout.LayoutParams
                    layoutParams.topToTop = R.id.tv_filter_product_price
                    layoutParams.bottomToBottom = R.id.tv_filter_product_price }
                2 -> {
                    if (StringUtils.isNotBlank(product.activityIcon)) {
                        ImageLoader2.loadIcon(product.activityIcon, base.actIcon)
                        base.actIcon.visibility = View.VISIBLE
                    } else {
                        base.actIcon.visibility = View.GONE
                    }
                    base.activityPrice.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                    base.activityPrice.visibility = View.VISIBLE
                    base.activityPrice.text = String.format(context.getString(R.string.preheat_activity_price), "? ? ?")
                    val layoutParams = base.productNum.getLayoutParams() as ConstraintLayout.LayoutParams
                    layoutParams.topToTop = R.id.tv_filter_product_price
                    layoutParams.bottomToBottom = R.id.tv_filter_product_price
                }
            }
            if (!TextUtils.isEmpty(productInfo.mask)) {
                base.stock.visibility = View.VISIBLE
                base.stock.text = productInfo.mask
            }else{
                base.stock.visibility = View.GONE
            }
            // Same stock-shortage rule as the product row: sale type 1 and current stock below the
            // ordered quantity.
            if (productInfo.productSaleType ==1 && productInfo.productNowQty < bean.productQty) {
                base.sale.visibility = View.VISIBLE
            } else {
                base.sale.visibility = View.GONE
            }

            // setPurchase feeds the appliance layout's binding expressions, applied immediately by
            // the next call.
            base!!.setPurchase(bean)
            binding.executePendingBindings()
        }
        // Both branches return the inflated root, which populateItems adds at the matching index.
        return binding.root
    }

    /**
     * Rebuilds every row synchronously from data.carts, so it runs on the thread that owns the
     * views; the whole order is kept in orderList.
     */
    fun setDatas(data: PurchaseOrderList) {
        this.orderList = data
        this.carts = data.carts
        populateItems()
    }

    /**
     * Takes an OnItemClickListener, so this is an overload beside View.setOnClickListener, not a
     * replacement for it.
     */
    fun setOnClickListener(onClickListener: OnItemClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Stores the position listener given by the caller.
     */
    fun setOnItemClickListener(onItemClickListener: PositionListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 解析 ProductContainerLayout 自定义属性
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // No default style attribute or resource is given, so only values from the XML attrs and
        // the theme are read.
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.ProductContainerLayout, 0, 0)
        try {
            // Colours are read by position, so index 0 and 1 must match the order of attributes in
            // the styleable.
            strokeColor = arr.getColor(0, ContextCompat.getColor(context, R.color.colorWhite))
            dividerColor = arr.getColor(1, ContextCompat.getColor(context, R.color.colorWhite))
        } finally {
            // Recycling in finally returns the TypedArray even when reading a colour throws.
            arr.recycle()
        }
    }
}
