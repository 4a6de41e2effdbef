/*
 * Lays out a vertical list of product rows, one for each cart entry of a purchase order, and sends
 * every tap in those rows to a single OnItemClickListener. setData stores the order, its carts,
 * the container's list position and the user, then calls rebuildItems, which clears the container
 * and adds one row per cart from createItemView. createItemView inflates layoutId through data
 * binding and fills a ProductItemBinding row by hand: titles, prices, activity and discount
 * badges, stock and sale state, and click handlers. The handlers read the listener, position,
 * carts and order through the companion getters when they fire, so setOnClickListener must be
 * called before any tap.
 */
package cn.belreren.etao.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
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
import cn.belreren.etao.ViewIds.Ids
import cn.belreren.etao.ViewIds.StyleableAttrs
import cn.belreren.etao.databinding.ProductItemBinding
import cn.belreren.etao.bean.login.User
import cn.belreren.etao.bean.purchase.PurchaseBean
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.OnItemClickCallback
import cn.belreren.etao.glide.ImageLoader
import cn.belreren.etao.ui.helper.ProductViewHelper
import cn.belreren.etao.utils.ScreenUtils
import cn.belreren.etao.utils.UrlUtils
import cn.belreren.etao.widget.textView.ScaleTextView

/**
 * The JvmOverloads constructor lets the view be inflated from XML; init reads styled attributes
 * before any data arrives.
 */
class ProductContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {


    private var backgroundColor: Int = 0
    private var strokeColor: Int = 0
    /**
     * Created on the first createItemView call and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    /**
     * The layout every row is inflated from; it must be assigned before setData, and only a layout
     * whose binding is ProductItemBinding gets filled in.
     */
    var layoutId: Int = 0
    /**
     * Taken from orderList.carts in setData; the checkbox handler scans this whole list on each
     * tap.
     */
    private lateinit var carts: List<PurchaseBean>
    /**
     * The checkbox handler writes the computed selectStatus and isSelect back onto this object.
     */
    private lateinit var orderList: PurchaseOrderList
    /**
     * The list position handed to setData; collect, delete and checkbox callbacks report it
     * instead of the row index.
     */
    private var position: Int = 0
    private lateinit var user: User

    /**
     * lateinit: any tap before setOnClickListener fails when getClickListener reads this field.
     */
    private lateinit var onClickListener: OnItemClickListener
    private lateinit var itemClickListener: OnItemClickCallback

    init {
        loadStyledAttributes(context, attrs)
    }

    /**
     * Builds one row for the cart at index. The row's fields are set directly through
     * findViewById, and the cart bean is bound only at the end, so it must run before the row is
     * attached.
     */
    private fun createItemView(index: Int, purchaseBean: PurchaseBean): View {

        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }
        // The null parent and false attachToRoot give a detached root that rebuildItems adds with
        // its own layout params.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater!!, layoutId, null, false)
        // Any other binding type is returned empty, with no text, visibility or click handlers
        // set.
        if (binding is ProductItemBinding) {
            val itemView = binding.root
            val bean = purchaseBean
            val productInfo = bean.productInfo
            val context = itemView.context
            // Looked up once because the activity-1 branch and
            // ProductViewHelper.onActivityPriceRecommend both use it.
            val activeText = itemView.findViewById<TextView>(Ids.recommend_activity_price)
            itemView.findViewById<TextView>(Ids.tv_product_title).apply {
                text = String.format(context.getString(R.string.product_title_params), productInfo.brandName, productInfo.productStyle, productInfo.typeLabel)
            }
            itemView.findViewById<TextView>(Ids.tv_product_coding).apply {
                text = productInfo.productNum
            }
            itemView.findViewById<TextView>(Ids.tv_product_size).apply {
                text = String.format(context.getString(R.string.product_params), productInfo.productWidth, productInfo.productHeight, productInfo.productDepth)
            }
            itemView.findViewById<ScaleTextView>(Ids.tv_favourable_price).apply {
                text = String.format(context.getString(R.string.preferential_price), productInfo.parentProductMallSalePrice)
            }
            val wholeText: TextView
            val wholeFormat: String
            val wholeString: String
            // Picks the big_price format only for a dealer price of 10000 or more with activity 0.
            // For example 12000 with activity 0 uses big_price, and 12000 with activity 1 or
            // 9999.5 with activity 0 use whole_price. The isSelfOperateGoods branch below replaces
            // this text when that flag is 0 or 1.
            if (productInfo.parentProductDealerPurchasePrice >= 10000 && productInfo.activity == 0) {
                wholeText = itemView.findViewById<TextView>(Ids.tv_whole_price)
                wholeFormat = context.getString(R.string.big_price)
               wholeString = String.format(wholeFormat, productInfo.parentProductDealerPurchasePrice)
                wholeText.text = wholeString
            } else {
                wholeText = itemView.findViewById<TextView>(Ids.tv_whole_price)
                wholeFormat = context.getString(R.string.whole_price)
                wholeString = String.format(wholeFormat, productInfo.parentProductDealerPurchasePrice)
                wholeText.text = wholeString
            }

            // isNullOrEmpty treats both null and "" as no tag, which hides the view.
            if (productInfo.actTag.isNullOrEmpty()) {
                itemView.findViewById<TextView>(Ids.tv_product_tag).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(Ids.tv_product_tag).visibility = View.VISIBLE
                itemView.findViewById<TextView>(Ids.tv_product_tag).text = productInfo.actTag
            }
            // Taps on the picture, status, text and price views all report position 0 and the
            // bean, so the listener tells them apart by the view it receives.
            itemView.findViewById<ImageView>(Ids.iv_submit_order_product_pic).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)

                }
            })

            itemView.findViewById<TextView>(Ids.tv_product_status).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)

                }
            })
            itemView.findViewById<TextView>(Ids.tv_product_title).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)

                }
            })
            itemView.findViewById<TextView>(Ids.tv_product_coding).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)
                }
            })
            itemView.findViewById<TextView>(Ids.tv_product_size).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)

                }
            })
            itemView.findViewById<ScaleTextView>(Ids.tv_favourable_price).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)
                }
            })
            itemView.findViewById<ScaleTextView>(Ids.tv_retail_price).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)
                }
            })
            itemView.findViewById<TextView>(Ids.tv_whole_price).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)
                }
            })
            itemView.findViewById<TextView>(Ids.recommend_activity_price).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)
                }
            })
            itemView.findViewById<TextView>(Ids.factory_inventory).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, 0, bean)
                }
            })
            // Value 0 shows the brand title, size and price container. Value 1 shows the product
            // name and hides size and prices. Both rewrite tv_whole_price with the price formatted
            // to two decimals, so 12000 becomes "12000.00". Any other value keeps the earlier
            // title and price text.
            when (productInfo.isSelfOperateGoods) {
                0 -> {
                    itemView.findViewById<TextView>(Ids.tv_product_title).apply {
                        text = String.format(context.getString(R.string.product_title_params), productInfo.brandName, productInfo.productStyle, productInfo.typeLabel)
                    }
                    itemView.findViewById<LinearLayout>(Ids.ll_price_container).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(Ids.tv_product_size).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(Ids.tv_whole_price).apply {
                        text = String.format(context.getString(R.string.whole_price_sy), String.format("%.2f", productInfo.parentProductDealerPurchasePrice))
                    }

                }
                1 -> {
                    itemView.findViewById<TextView>(Ids.tv_product_title).apply {
                        text = productInfo.productName
                    }
                    itemView.findViewById<LinearLayout>(Ids.ll_price_container).visibility = View.GONE
                    itemView.findViewById<TextView>(Ids.tv_product_size).visibility = View.GONE
                    itemView.findViewById<TextView>(Ids.tv_whole_price).apply {
                        text = String.format(context.getString(R.string.appliance_retail_price), String.format("%.2f", productInfo.parentProductDealerPurchasePrice))
                    }

                }
            }

            // Both discount layouts start hidden, so a discountStyle other than 0 or 1 leaves them
            // hidden.
            itemView.findViewById<LinearLayout>(Ids.ll_product_discount2).visibility = View.GONE
            itemView.findViewById<LinearLayout>(Ids.ll_product_discount).visibility = View.GONE
            // Each activity value sets its own price colour, badge and constraint fields. The row
            // is not attached yet, so the changed layout params take effect at its first layout.
            when (productInfo.activity) {
                0 -> {
                    itemView.findViewById<ImageView>(Ids.activity_icon).visibility = View.GONE
                    itemView.findViewById<TextView>(Ids.tv_whole_price).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    itemView.findViewById<LinearLayout>(Ids.ll_product_discount2).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(Ids.ll_product_discount).visibility = View.GONE
                    itemView.findViewById<TextView>(Ids.tv_whole_price).apply {
                        // The cast requires tv_whole_price to sit directly inside a
                        // ConstraintLayout in the row layout, or it throws ClassCastException.
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.g = 0
                        layoutParams.f = R.id.rl_order_size
                        layoutParams.bottomMargin = ScreenUtils.dp2px(context, 10f)
                    }
                }
                1 -> {
                    // The icon is loaded and shown only for a URL that UrlUtils accepts; otherwise
                    // it stays hidden rather than showing an empty image.
                    if (UrlUtils.isValidUrl(productInfo.activityIcon)) {
                        ImageLoader.loadImage(productInfo.activityIcon, itemView.findViewById(Ids.activity_icon))
                        itemView.findViewById<ImageView>(Ids.activity_icon).visibility = View.VISIBLE
                    } else {
                        itemView.findViewById<ImageView>(Ids.activity_icon).visibility = View.GONE
                    }
                    itemView.findViewById<TextView>(Ids.tv_whole_price).setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                    activeText.visibility = View.VISIBLE
                    // Style 0 fills the second discount layout and style 1 fills the first, both
                    // with the same discountIcon text.
                    when (productInfo.discountStyle) {
                        0 -> {
                            itemView.findViewById<LinearLayout>(Ids.ll_product_discount2).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(Ids.tv_product_discount2).text = productInfo.discountIcon
                        }
                        1 -> {
                            itemView.findViewById<LinearLayout>(Ids.ll_product_discount).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(Ids.tv_product_discount).text = productInfo.discountIcon
                        }
                    }

                    itemView.findViewById<TextView>(Ids.tv_whole_price).apply {
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.g = 0
                        layoutParams.bottomMargin = ScreenUtils.dp2px(context, 2f)
                    }
                    // This cast needs tv_favourable_price to be a direct child of a LinearLayout.
                    itemView.findViewById<ScaleTextView>(Ids.tv_favourable_price).apply {
                        val layoutParams = layoutParams as LinearLayout.LayoutParams
                        layoutParams.bottomMargin = ScreenUtils.dp2px(context, 0f)
                    }
                    // Constrains the order-size block against recommend_activity_price, the view
                    // made visible just above.
                    itemView.findViewById<RelativeLayout>(Ids.rl_order_size).apply {
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.k = R.id.recommend_activity_price
                        layoutParams.g = 0
                        layoutParams.h = R.id.recommend_activity_price
                    }
                }
                // Repeats the activity-1 layout changes, except that recommend_activity_price is
                // not made visible here.
                2 -> {

                    if (UrlUtils.isValidUrl(productInfo.activityIcon)) {
                        ImageLoader.loadImage(productInfo.activityIcon, itemView.findViewById(Ids.activity_icon))
                        itemView.findViewById<ImageView>(Ids.activity_icon).visibility = View.VISIBLE
                    } else {
                        itemView.findViewById<ImageView>(Ids.activity_icon).visibility = View.GONE
                    }
                    itemView.findViewById<TextView>(Ids.tv_whole_price).setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                    itemView.findViewById<TextView>(Ids.tv_whole_price).apply {
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.g = 0
                        layoutParams.bottomMargin = ScreenUtils.dp2px(context, 2f)
                    }
                    itemView.findViewById<ScaleTextView>(Ids.tv_favourable_price).apply {
                        val layoutParams = layoutParams as LinearLayout.LayoutParams
                        layoutParams.bottomMargin = ScreenUtils.dp2px(context, 0f)
                    }
                    itemView.findViewById<RelativeLayout>(Ids.rl_order_size).apply {
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.k = R.id.recommend_activity_price
                        layoutParams.g = 0
                        layoutParams.h = R.id.recommend_activity_price
                    }
                    when (productInfo.discountStyle) {
                        0 -> {
                            itemView.findViewById<LinearLayout>(Ids.ll_product_discount2).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(Ids.tv_product_discount2).text = productInfo.discountIcon

                        }
                        1 -> {
                            itemView.findViewById<LinearLayout>(Ids.ll_product_discount).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(Ids.tv_product_discount).text = productInfo.discountIcon
                        }
                    }
                }
            }
            // Fills the row's icon list from dailyIcons through the shared helper.
            itemView.findViewById<RecyclerView>(Ids.rv_icon_list).let {
                ProductViewHelper.displayIconList(it, productInfo.dailyIcons)
            }
            // The activity number is passed as a string, along with the same activeText view,
            // after the branches above.
            ProductViewHelper.onActivityPriceRecommend(productInfo.activity.toString(), activeText, productInfo.activePriceStr)
            itemView.findViewById<TextView>(Ids.right_menu_collect).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Collect and delete send the container position and a Pair of the bean and
                    // the row's swipe layout, so the listener can act on that row's menu.
                    getClickListener(this@ProductContainerLayout).onClick(v, getPosition(this@ProductContainerLayout), bean to itemView.findViewById<EasySwipeMenuLayout>(Ids.easy_layout))
                }
            })
            itemView.findViewById<TextView>(Ids.right_menu_delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, getPosition(this@ProductContainerLayout), bean to itemView.findViewById<EasySwipeMenuLayout>(Ids.easy_layout))
                }
            })
            val factoryInventory = itemView.findViewById<TextView>(Ids.factory_inventory)
            val mask = itemView.findViewById<TextView>(Ids.tv_product_status)
            // TextUtils.isEmpty hides the status view for both null and empty mask text.
            if (!TextUtils.isEmpty(productInfo.mask)) {
                mask.visibility = View.VISIBLE
                mask.text = productInfo.mask
            } else {
                mask.visibility = View.GONE
            }


            // productOnSale 0 hides the checkbox and quantity controls, shows the invalid marker
            // and out-of-stock text, and shows the plain quantity text. Values other than 0 and 1
            // change none of these views.
            if (productInfo.productOnSale == 0) {
                // 已下架
                itemView.findViewById<TextView>(Ids.produt_invalid).visibility = View.VISIBLE
                itemView.findViewById<CheckBox>(Ids.cb_goods_checked).visibility = View.GONE
                factoryInventory.text = formatWithContent(context.getString(R.string.factory_inventory), context.getString(R.string.stock_out))
                itemView.findViewById<RelativeLayout>(Ids.rl_order_size).visibility = View.GONE
                itemView.findViewById<TextView>(Ids.tv_no_goods_num).visibility = View.VISIBLE
                itemView.findViewById<TextView>(Ids.tv_no_goods_num).apply {
                    text = String.format(context.getString(R.string.product_num), purchaseBean.productQty)
                }

            } else if (productInfo.productOnSale == 1) {
                // On sale: the quantity controls come back and the plain quantity text is hidden.
                itemView.findViewById<RelativeLayout>(Ids.rl_order_size).visibility = View.VISIBLE
                itemView.findViewById<TextView>(Ids.tv_no_goods_num).visibility = View.GONE
                // 当前库存为0
                if (productInfo.productNowQty <= 0) {
                    // With no stock, sale type 0 makes the row invalid and unselectable, while any
                    // other sale type keeps the checkbox even at zero stock.
                    factoryInventory.text = formatWithContent(context.getString(R.string.factory_inventory), context.getString(R.string.stock_out))
                    if (productInfo.productSaleType == 0) {
                        itemView.findViewById<TextView>(Ids.produt_invalid).visibility = View.VISIBLE
                        itemView.findViewById<CheckBox>(Ids.cb_goods_checked).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(Ids.produt_invalid).visibility = View.GONE
                        itemView.findViewById<CheckBox>(Ids.cb_goods_checked).visibility = View.VISIBLE
                    }

                } else {
                    itemView.findViewById<TextView>(Ids.produt_invalid).visibility = View.GONE
                    itemView.findViewById<CheckBox>(Ids.cb_goods_checked).visibility = View.VISIBLE
                    // With stock, the inventory format gets the number itself, for example 25,
                    // instead of the out-of-stock string.
                    factoryInventory.text = String.format(context.getString(R.string.factory_inventory), productInfo.productNowQty)
                }
            }

            // Binds the cart bean after all the manual setup, so any view the layout binds from it
            // ends with the bound value.
            binding.setCartInfo(bean)

            // Runs the bindings now instead of on the next frame, so the row is complete when it
            // is returned and added.
            binding.executePendingBindings()

            // On each tap, the whole cart list is rescanned to work out the order's all-selected
            // flag before the listener is told.
            itemView.findViewById<CheckBox>(Ids.cb_goods_checked).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    // selectStatus becomes true only if every qualifying cart has needSelect set,
                    // and stays false if none qualifies. For example, with carts [on sale, type 0,
                    // stock 5, needSelect] and [type 1, not needSelect], the second one sets false
                    // and stops the loop.
                    var length = getCarts(this@ProductContainerLayout).size
                    var selectStatus: Boolean = false
                    for (i in 0 until length) {
                        // An item is checked when it is on sale, has sale type 0 and a stock
                        // above 0, or when it has sale type 1 whatever its stock. Any other item
                        // is skipped and does not affect the result.
                        if (getCarts(this@ProductContainerLayout)[i].productInfo.productOnSale === 1 && getCarts(this@ProductContainerLayout)[i].productInfo.productSaleType === 0 && getCarts(this@ProductContainerLayout)[i].productInfo.productNowQty > 0) {
                            if (getCarts(this@ProductContainerLayout)[i].productInfo.needSelect) {
                                selectStatus = true
                            } else {
                                selectStatus = false
                                break
                            }
                        } else if (getCarts(this@ProductContainerLayout)[i].productInfo.productSaleType === 1) {
                            if (getCarts(this@ProductContainerLayout)[i].productInfo.needSelect) {
                                selectStatus = true
                            } else {
                                selectStatus = false
                                break
                            }
                        }
                    }
                    // Both flags get the same computed value before the listener runs, so the
                    // listener can read them.
                    getOrderList(this@ProductContainerLayout).selectStatus = selectStatus
                    getOrderList(this@ProductContainerLayout).isSelect = selectStatus
                    // Sends the container position and the checkbox's isChecked, which Android has
                    // already toggled when onClick runs.
                    getClickListener(this@ProductContainerLayout).onClick(v, getPosition(this@ProductContainerLayout), itemView.findViewById<CheckBox>(Ids.cb_goods_checked).isChecked)
                }
            })

            // Minus, plus and the remark field report this row's index within carts, not the
            // container position.
            itemView.findViewById<TextView>(Ids.tv_minus).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, index, bean)
                }
            })
            itemView.findViewById<TextView>(Ids.tv_add).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, index, bean)
                }
            })
            itemView.findViewById<EditText>(Ids.et_product_remark).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    getClickListener(this@ProductContainerLayout).onClick(v, index, bean)
                }
            })
            itemView.findViewById<EditText>(Ids.et_goods_num).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    // The quantity field sends the bean's current productQty in the position
                    // argument instead of an index.
                    getClickListener(this@ProductContainerLayout).onClick(v, bean.productQty, bean)
                }
            })


        }
        // Returns the root even when the binding type did not match.
        return binding.root
    }

    /**
     * removeAllViews first, so that calling setData again replaces the rows instead of adding to
     * them. An empty cart list leaves the container empty.
     */
    private fun rebuildItems() {
        removeAllViews()
        if (carts.isEmpty()) return
        // One params object is shared by all rows: full width, height fitted to content.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (i in 0 until carts.size) {
            val itemView = createItemView(i, carts[i])
            // The row's position in the container equals its index in carts.
            addView(itemView, i, layoutParams)
        }
    }

    /**
     * Reads entries 0 and 1 of the styleable array as colours, each defaulting to colorWhite. The
     * finally block recycles the TypedArray even when a read throws.
     */
    private fun loadStyledAttributes(context: Context, attributes: AttributeSet?) {
        var a = context.theme.obtainStyledAttributes(attributes, StyleableAttrs.ProductContainerLayout, 0, 0)
        try {
            backgroundColor = a.getColor(0, ContextCompat.getColor(context, R.color.colorWhite))
            strokeColor = a.getColor(1, ContextCompat.getColor(context, R.color.colorWhite))
        } finally {
            a.recycle()
        }
    }

    /**
     * Puts one string argument into a format, used here for the out-of-stock text in the inventory
     * format.
     */
    fun formatWithContent(formatString: String, contentString: String): String {
        return String.format(formatString, contentString)
    }

    /**
     * All fields are assigned before rebuildItems, because createItemView and the tap handlers
     * read carts, orderList and position.
     */
    fun setData(data: PurchaseOrderList, user: User, position: Int) {
        orderList = data
        carts = data.carts
        this.position = position
        this.user = user
        this.rebuildItems()
    }

    /**
     * This overload takes an OnItemClickListener, so it is separate from View.setOnClickListener
     * and is the only source of the listener that row taps use.
     */
    fun setOnClickListener(onClickListener: OnItemClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Stores the callback in itemClickListener.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickCallback) {
        this.itemClickListener = onItemClickListener
    }

    companion object {
        /**
         * These getters let the anonymous handlers read the private lateinit fields at tap time.
         * Each one throws if setData or setOnClickListener has not run yet.
         */
        fun getClickListener(productContainerLayout: ProductContainerLayout): OnItemClickListener {
            return productContainerLayout.onClickListener
        }
        fun getPosition(productContainerLayout: ProductContainerLayout): Int {
            return productContainerLayout.position
        }
        fun getCarts(productContainerLayout: ProductContainerLayout): List<PurchaseBean> {
            return productContainerLayout.carts
        }
        fun getOrderList(productContainerLayout: ProductContainerLayout): PurchaseOrderList {
            return productContainerLayout.orderList
        }
    }
}
