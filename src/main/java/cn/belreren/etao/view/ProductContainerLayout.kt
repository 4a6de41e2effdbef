/*
 * Builds a vertical list of purchase rows inside a LinearLayout, with one inflated data-binding
 * view for each PurchaseBean in a PurchaseOrderList. The host assigns layoutId and calls
 * setOnClickListener. It then calls bind, which stores the order, its carts, the order index and
 * the user, and calls refreshItems. refreshItems clears the container and adds a view from
 * createItemView for each cart entry. createItemView fills each row by hand from productInfo
 * (badges, prices, activity styling, stock state) and rewires ConstraintLayout params. It routes
 * every tap to the shared OnItemClickListener, with a position and payload that differ per view,
 * and the checkbox handler first recomputes the order-level select flags across all carts.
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
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.binding.ProductItemBaseBinding2
import cn.belreren.etao.bean.login.User
import cn.belreren.etao.bean.purchase.PurchaseBean
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.PositionListener
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils

/**
 * The click closures built for each row read carts, datas and index when the click happens, not
 * when the row is built. bind sets all of these before any row exists.
 */
class ProductContainerLayout : LinearLayout {

    private var strokeColor: Int = 0
    private var bgColor: Int = 0
    private lateinit var carts: List<PurchaseBean>
    private var inflater: LayoutInflater? = null
    /**
     * Layout resource inflated for every row; it must be assigned before bind. For
     * ProductItemBaseBinding2 rows, the layout must contain every id that createItemView looks up
     * with !!, or that lookup throws a NullPointerException.
     */
    var layoutId = 0
    /**
     * Position of this order in the host's list, as passed to bind. The swipe menu buttons and the
     * checkbox report it, while the quantity and remark controls report the row position instead.
     */
    private var index = 0
    private lateinit var datas: PurchaseOrderList
    /**
     * Receives every row click. It is lateinit, so a click that arrives before setOnClickListener
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: OnItemClickListener
    private lateinit var onItemClickListener: PositionListener
    private lateinit var user: User

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so the styled attributes are read exactly once per
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)

    }

    /**
     * Inflates and configures one row for the cart entry at position. Views are looked up by id on
     * each use, and some properties are written more than once, so the last write in this method
     * wins. For example, the title and wholesale price text set near the top are replaced by the
     * isSelfOperateGoods branch when that flag is 0 or 1.
     */
    private fun createItemView(position: Int, item: PurchaseBean): View {
        // The inflater is created on first use and then reused for later rows and later binds.
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }
        //继承自viewDataBinding的bean，下面会用到
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater!!, layoutId, null, false)

        // Inflating with a null parent and attachToParent false leaves the root without layout
        // params until refreshItems adds it. Only ProductItemBaseBinding2 rows are configured; any
        // other binding type is returned as its bare inflated root.
        when (binding) {
            is ProductItemBaseBinding2 -> {
                val itemView = binding.root
                val product = item.productInfo
                // typeIcon is reused below for its visibility and for the constraint changes in
                // each activity branch.
                val typeIcon: ImageView = itemView.findViewById(R.id.iv_shop_type_icon)!!
                val context = itemView.context
                val activityPrice = itemView.findViewById<TextView>(R.id.recommend_activity_price)!!
                // The bdbIcon badge is loaded and shown only when its URL string is non-empty;
                // otherwise it is collapsed with GONE so it takes no space.
                if (!TextUtils.isEmpty(product.bdbIcon)) {
                    itemView.findViewById<ImageView>(R.id.iv_bdb_icon)!!.visibility = View.VISIBLE
                    ImageLoader2.loadImage(product.bdbIcon, itemView.findViewById<ImageView>(R.id.iv_bdb_icon)!!)
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_bdb_icon)!!.visibility = View.GONE
                }

                if (product.hasVideo == 1) {
                    itemView.findViewById<ImageView>(R.id.iv_video)!!.visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_video)!!.visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.tv_product_title)!!.text = String.format(context.getString(R.string.product_title_params), product.brandName, product.productStyle, product.typeLabel)
                itemView.findViewById<TextView>(R.id.tv_product_coding)!!.text = product.productNum
                itemView.findViewById<TextView>(R.id.tv_product_size)!!.text = String.format(context.getString(R.string.product_params), product.productWidth, product.productHeight, product.productDepth)

                itemView.findViewById<ScaleTextView>(R.id.tv_favourable_price)!!.text = String.format(context.getString(R.string.preferential_price), product.parentProductMallSalePrice)

                // big_price is used only when the price is at least 10000.0 and activity is 0;
                // 9999.99, or any non-zero activity, selects whole_price. When isSelfOperateGoods
                // is 0 or 1, this text is overwritten further down.
                if (product.parentProductDealerPurchasePrice >= 10000.0 && product.activity == 0) {
                    itemView.findViewById<TextView>(R.id.tv_whole_price)!!.text = String.format(context.getString(R.string.big_price), product.parentProductDealerPurchasePrice)
                } else {
                    itemView.findViewById<TextView>(R.id.tv_whole_price)!!.text = String.format(context.getString(R.string.whole_price), product.parentProductDealerPurchasePrice)
                }

                // isNullOrEmpty hides the tag for both a null and an empty actTag.
                if (product.actTag.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.tv_product_tag)!!.visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_product_tag)!!.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_product_tag)!!.text = product.actTag
                }

                // The product detail views all report position 0 with the PurchaseBean as payload,
                // so the listener has to tell them apart by view id rather than by position.
                itemView.findViewById<ImageView>(R.id.iv_submit_order_product_pic)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_product_status)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }

                itemView.findViewById<TextView>(R.id.tv_product_title)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }

                itemView.findViewById<TextView>(R.id.tv_product_coding)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }

                itemView.findViewById<TextView>(R.id.tv_product_size)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }

                itemView.findViewById<ScaleTextView>(R.id.tv_favourable_price)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }

                itemView.findViewById<ScaleTextView>(R.id.tv_retail_price)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }

                itemView.findViewById<TextView>(R.id.tv_whole_price)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }

                activityPrice.setOnClickListener {
                    onClickListener.onClick(it, 0, item)

                }


                itemView.findViewById<TextView>(R.id.factory_inventory)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, 0, item)
                    }
                }

                // Value 0 keeps the full title, price container, size and type icon, and labels
                // the price with whole_price_sy. Value 1 shows only productName and labels the
                // price with appliance_retail_price. Both first format the price with %.2f, so
                // 1234.5 becomes 1234.50. Any other value leaves the earlier text and visibility
                // unchanged.
                when (product.isSelfOperateGoods) {
                    0 -> {
                        itemView.findViewById<TextView>(R.id.tv_product_title)!!.text = String.format(context.getString(R.string.product_title_params), product.brandName, product.productStyle, product.typeLabel)
                        itemView.findViewById<LinearLayout>(R.id.ll_price_container)!!.visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.iv_shop_type_icon)!!.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_product_size)!!.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_whole_price)!!.text = String.format(itemView.context.getString(R.string.whole_price_sy), String.format("%.2f", product.parentProductDealerPurchasePrice))
                    }

                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_product_title)!!.text = product.productName
                        itemView.findViewById<LinearLayout>(R.id.ll_price_container)!!.visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.iv_shop_type_icon)!!.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_product_size)!!.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_whole_price)!!.text = String.format(itemView.context.getString(R.string.appliance_retail_price), String.format("%.2f", product.parentProductDealerPurchasePrice))

                    }
                }

                // Both discount containers are hidden first so that at most one reappears below. A
                // discountStyle other than 0 or 1, or an activity value outside 0 to 2, leaves
                // both hidden.
                itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.GONE
                when (product.activity) {
                    // Activity 1 shows the activity icon when its URL is not blank, the activity
                    // price line and the discount chosen by discountStyle. It also recolours the
                    // wholesale price with goods_params.
                    1 -> {

                        itemView.findViewById<ImageView>(R.id.activity_icon)!!.visibility = if (StringUtils.isNotBlank(product.activityIcon)) {
                            ImageLoader2.loadScaled(product.activityIcon, itemView.findViewById<ImageView>(R.id.activity_icon)!!)
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        itemView.findViewById<TextView>(R.id.tv_whole_price)!!.setTextColor(ContextCompat.getColor(context, R.color.goods_params))


                        activityPrice.visibility = View.VISIBLE

                        when (product.discountStyle) {
                            0 -> {
                                itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tv_product_discount2)!!.text = product.discountIcon

                            }
                            1 -> {
                                itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tv_product_discount)!!.text = product.discountIcon

                            }
                        }

                        // An activePrice of exactly 10000.0 already selects activity_big_price;
                        // 9999.99 uses activity_price.
                        activityPrice.text = if (product.activePrice >= 10000.0) {
                            String.format(context.getString(R.string.activity_big_price), product.activePrice)
                        } else {
                            String.format(context.getString(R.string.activity_price), product.activePrice)

                        }

                        // rightToRight = 0 is ConstraintLayout's parent id, which pins the price
                        // to the parent's right edge. These params objects are edited in place
                        // without calling setLayoutParams. This takes effect because the row has
                        // not been laid out yet, and the addView in refreshItems requests a layout
                        // afterwards.
                        itemView.findViewById<TextView>(R.id.tv_whole_price)!!.run {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                rightToRight = 0
                                bottomMargin = AppUtils.dp2px(context, 2.toFloat())

                            }
                        }

                        (itemView.findViewById<ScaleTextView>(R.id.tv_favourable_price)!!.layoutParams as LinearLayout.LayoutParams).apply {
                            bottomMargin = AppUtils.dp2px(context, 0.toFloat())
                        }

                        // Centres the quantity block vertically on the activity price line by
                        // constraining both its top and bottom to it, and pins the block to the
                        // parent's right edge.
                        itemView.findViewById<RelativeLayout>(R.id.rl_order_size)!!.run {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                // Refers to the view through R.id, while lookups in this class go
                                // through R.id. Both must name the same id for the
                                // constraint to resolve.
                                bottomToBottom = R.id.recommend_activity_price
                                rightToRight = 0
                                topToTop = R.id.recommend_activity_price

                            }
                        }
                        // In this branch the type icon's bottom follows the activity price line;
                        // in the activity 0 branch it follows tv_whole_price.
                        typeIcon.let {
                            (typeIcon.layoutParams as ConstraintLayout.LayoutParams).run {
                                bottomToBottom = R.id.recommend_activity_price

                            }
                        }

                    }
                    // Activity 2 repeats the activity 1 styling except for the price text, which
                    // is a fixed placeholder instead of activePrice.
                    2 -> {
                        itemView.findViewById<ImageView>(R.id.activity_icon)!!.visibility = if (StringUtils.isNotBlank(product.activityIcon)) {
                            ImageLoader2.loadScaled(product.activityIcon, itemView.findViewById<ImageView>(R.id.activity_icon)!!)
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        itemView.findViewById<TextView>(R.id.tv_whole_price)!!.setTextColor(ContextCompat.getColor(context, R.color.goods_params))


                        activityPrice.visibility = View.VISIBLE

                        when (product.discountStyle) {
                            0 -> {
                                itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tv_product_discount2)!!.text = product.discountIcon

                            }
                            1 -> {
                                itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tv_product_discount)!!.text = product.discountIcon

                            }
                        }


                        // Because the literal placeholder is inserted into preheat_activity_price,
                        // activePrice is never shown for this activity value.
                        activityPrice.text = String.format(context.getString(R.string.preheat_activity_price), "? ? ?")


                        itemView.findViewById<TextView>(R.id.tv_whole_price)!!.run {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                rightToRight = 0
                                bottomMargin = AppUtils.dp2px(context, 2.toFloat())

                            }
                        }
                        (itemView.findViewById<ScaleTextView>(R.id.tv_favourable_price)!!.layoutParams as LinearLayout.LayoutParams).apply {
                            bottomMargin = AppUtils.dp2px(context, 0.toFloat())
                        }


                        itemView.findViewById<RelativeLayout>(R.id.rl_order_size)!!.run {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                bottomToBottom = R.id.recommend_activity_price
                                rightToRight = 0
                                topToTop = R.id.recommend_activity_price

                            }
                        }
                        typeIcon.let {
                            (typeIcon.layoutParams as ConstraintLayout.LayoutParams).run {
                                bottomToBottom = R.id.recommend_activity_price

                            }
                        }
                    }
                    // Activity 0 hides the activity icon, the activity price line and both
                    // discounts, and colours the price with colorPrimary. It also gives the price
                    // a 10 dp bottom margin and constrains it both to the parent's right and to
                    // the left of rl_order_size. The rl_order_size constraints set by the other
                    // branches are not changed here.
                    0 -> {

                        itemView.findViewById<ImageView>(R.id.activity_icon)!!.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_whole_price)!!.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))


                        activityPrice.visibility = View.GONE


                        itemView.findViewById<LinearLayout>(R.id.ll_product_discount2)!!.visibility = View.GONE
                        itemView.findViewById<LinearLayout>(R.id.ll_product_discount)!!.visibility = View.GONE

                        itemView.findViewById<TextView>(R.id.tv_whole_price)!!.run {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                rightToRight = 0
                                rightToLeft = R.id.rl_order_size
                                bottomMargin = AppUtils.dp2px(context, 10.toFloat())

                            }
                        }


                        typeIcon.let {
                            (it.layoutParams as ConstraintLayout.LayoutParams).run {
                                bottomToBottom = R.id.tv_whole_price

                            }
                        }

                    }
                }

                // Swipe menu actions report the order index rather than the row position. The
                // payload is a Pair of the item and the row's EasySwipeMenuLayout, looked up when
                // the click happens.
                itemView.findViewById<TextView>(R.id.right_menu_collect)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, index, Pair(item, itemView.findViewById<EasySwipeMenuLayout>(R.id.easy_layout)))
                    }
                }

                itemView.findViewById<TextView>(R.id.right_menu_delete)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, index, Pair(item, itemView.findViewById<EasySwipeMenuLayout>(R.id.easy_layout)))
                    }
                }
                // This runs after the isSelfOperateGoods and activity branches, so subScriptImgUrl
                // decides typeIcon visibility in the end. A non-empty URL shows the icon even when
                // isSelfOperateGoods 1 hid it earlier.
                if (TextUtils.isEmpty(product.subScriptImgUrl)) {
                    typeIcon.visibility = View.GONE
                } else {
                    typeIcon.visibility = View.VISIBLE
                    ImageLoader2.loadImage(product.subScriptImgUrl, itemView.findViewById<ImageView>(R.id.iv_shop_type_icon)!!)
                }

                // The VIP badge needs both isPlatinum equal to 1 and a non-empty platinumIcon; if
                // either is missing, the badge is hidden.
                if (product.isPlatinum == 1 && !TextUtils.isEmpty(product.platinumIcon)) {
                    itemView.findViewById<ImageView>(R.id.iv_vip)!!.visibility = View.VISIBLE
                    ImageLoader2.loadImage(product.platinumIcon, itemView.findViewById<ImageView>(R.id.iv_vip)!!)
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_vip)!!.visibility = View.GONE
                }

                val tvNoProductNum = itemView.findViewById<TextView>(R.id.factory_inventory)!!

                val productStatus = itemView.findViewById<TextView>(R.id.tv_product_status)!!
                // A non-empty mask is shown as text in tv_product_status, which also reports
                // clicks like the other detail views.
                if (!TextUtils.isEmpty(product.mask)) {
                    productStatus.visibility = View.VISIBLE
                    productStatus.text = product.mask
                } else {
                    productStatus.visibility = View.GONE
                }
                // productOnSale 0 marks the row invalid: the checkbox and quantity block are
                // hidden, stock is shown as stock_out, and tv_no_goods_num shows the count from
                // productQty. productOnSale 1 keeps the quantity block. Any other value changes
                // none of these views, so the layout's defaults remain.
                if (product.productOnSale == 0) {
                    itemView.findViewById<TextView>(R.id.produt_invalid)!!.visibility = View.VISIBLE
                    itemView.findViewById<CheckBox>(R.id.cb_goods_checked)!!.visibility = View.GONE
                    tvNoProductNum.text = String.format(context.getString(R.string.factory_inventory), context.getString(R.string.stock_out))
                    itemView.findViewById<RelativeLayout>(R.id.rl_order_size)!!.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_no_goods_num)!!.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_no_goods_num)!!.text = String.format(context.getString(R.string.product_num), item.productQty)
                } else if (product.productOnSale == 1) {
                    itemView.findViewById<RelativeLayout>(R.id.rl_order_size)!!.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_no_goods_num)!!.visibility = View.GONE

                    // With no stock, saleType 0 rows become invalid and lose the checkbox, while
                    // saleType 1 rows stay selectable. For example, productNowQty 0 with
                    // productSaleType 1 gives a stock_out label and a visible checkbox. This
                    // matches the selectable rule used in the checkbox handler.
                    if (product.productNowQty <= 0) {
                        tvNoProductNum.text=formatTemplate(context.getString(R.string.factory_inventory),context.getString(R.string.stock_out))
                        if (product.productSaleType == 0) {
                            itemView.findViewById<TextView>(R.id.produt_invalid)!!.visibility = View.VISIBLE
                            itemView.findViewById<CheckBox>(R.id.cb_goods_checked)!!.visibility = View.GONE

                        } else {
                            itemView.findViewById<TextView>(R.id.produt_invalid)!!.visibility = View.GONE
                            itemView.findViewById<CheckBox>(R.id.cb_goods_checked)!!.visibility = View.VISIBLE

                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.produt_invalid)!!.visibility = View.GONE
                        itemView.findViewById<CheckBox>(R.id.cb_goods_checked)!!.visibility = View.VISIBLE
                        // With positive stock, the inventory template receives the numeric
                        // quantity itself instead of the stock_out string.
                        tvNoProductNum.text = String.format(context.getString(R.string.factory_inventory),product.productNowQty)
                    }
                }

                // The item is bound after all manual view setup, then executePendingBindings() is
                // called on it.
                binding.setBean(item)
                binding.executePendingBindings()

                // The order flags are recomputed before the listener is notified, so the listener
                // already sees the updated datas. The handler passes the order index and the
                // checkbox's new checked state, not the item.
                itemView.findViewById<CheckBox>(R.id.cb_goods_checked)!!.let {
                    it.setOnClickListener {

                        // selected only when at least one selectable product exists and all of them are selected
                        var isSelect = false

                        // Counts only selectable rows: on sale with sale type 0 and a positive
                        // stock, or sale type 1 at any stock level. The first selectable row
                        // whose needSelect is false forces the result to false and stops the loop.
                        // If no row is selectable, isSelect stays false.
                        for (i in 0 until carts.size) {
                            if (carts[i].productInfo.productOnSale == 1 && carts[i].productInfo.productSaleType == 0 && carts[i].productInfo.productNowQty > 0 || carts[i].productInfo.productSaleType == 1) {
                                if (!carts[i].productInfo.needSelect) {
                                    isSelect = false
                                    break
                                }
                                isSelect = true
                            }
                        }

                        // Both order-level fields receive the same computed value.
                        datas.selectStatus = isSelect

                        datas.isSelect = isSelect

                        onClickListener.onClick(it, index, (it as CheckBox).isChecked)
                    }
                }

                // The quantity buttons and the remark field report the row position within this
                // container, together with the item.
                itemView.findViewById<TextView>(R.id.tv_minus)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, position, item)
                    }
                }

                itemView.findViewById<TextView>(R.id.tv_add)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, position, item)
                    }
                }

                itemView.findViewById<EditText>(R.id.et_product_remark)!!.let {
                    it.setOnClickListener {
                        onClickListener.onClick(it, position, item)
                    }
                }

                // The quantity field passes item.productQty, read when the click happens, in the
                // position argument instead of a row position.
                itemView.findViewById<EditText>(R.id.et_goods_num)!!.setOnClickListener {
                    onClickListener.onClick(it, item.productQty,item)
                }
            }
        }
        return binding.root
    }

    /**
     * Rebuilds every row from scratch on each call without reusing views, so any row state kept
     * only in the views is lost. An empty cart list leaves the container empty.
     */
    private fun refreshItems() {
        removeAllViews()
        if (carts.isEmpty()) {
            return
        }

        // Each row spans the full width and wraps its height. Passing index i to addView keeps the
        // rows in cart order.
        val layoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        (0 until carts.size).forEach { i ->
            addView(createItemView(i, carts[i]), i, layoutParam)
        }
    }

    /**
     * Reads indexes 0 and 1 of the ProductContainerLayout styleable into bgColor and strokeColor,
     * defaulting both to colorWhite. recycle runs in finally, so the TypedArray is released even
     * if reading throws.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
                attrs, R.styleable.ProductContainerLayout, 0, 0).apply {
            try {
                bgColor = getColor(0, ContextCompat.getColor(context, R.color.colorWhite))
                strokeColor = getColor(1, ContextCompat.getColor(context, R.color.colorWhite))
            } finally {
                recycle()
            }
        }
    }


    /**
     * Wraps String.format with a single String argument. The template's first placeholder must
     * accept a String; a specifier such as %d throws IllegalFormatConversionException.
     */
    fun formatTemplate(formatString: String, contentString: String): String {
        return String.format(formatString, contentString)
    }

    /**
     * Stores the order, its carts, the order index and the user, then rebuilds the rows. The
     * fields are assigned before refreshItems because row building and the click handlers read
     * them. layoutId must already be set when this is called.
     */
    fun bind(data: PurchaseOrderList, user: User, index: Int) {
        this.datas = data

        this.carts = data.carts

        this.index = index

        this.user = user
        refreshItems()
    }

    /**
     * This overloads View.setOnClickListener by parameter type rather than overriding it. It only
     * sets the listener that the rows report to, and the container's own View click listener is
     * left untouched.
     */
    fun setOnClickListener(onClickListener: OnItemClickListener) {
        this.onClickListener = onClickListener
    }

    fun setOnItemClickListener(onItemClickListener: PositionListener) {
        this.onItemClickListener = onItemClickListener
    }
}
