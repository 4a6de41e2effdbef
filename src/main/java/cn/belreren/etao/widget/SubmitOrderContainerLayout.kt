/*
 * Builds one row view per cart entry of a purchase order inside a vertical container. Each row
 * uses one of two data-binding layouts, chosen by the product's isSelfOperateGoods flag. setDatas
 * stores the order and its carts, then rebuilds every row through refreshItemViews, which calls
 * inflateItemView for each bean. That method fills texts, colors, visibilities and constraint
 * targets from the bean's productInfo before handing the bean to the binding. Two colors come from
 * styled attributes at construction, and the listener setters only store their listeners.
 */
package cn.belreren.etao.widget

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
import cn.belreren.etao.ViewIds
import cn.belreren.etao.databinding.ItemSubmitOrderApplianceListBinding
import cn.belreren.etao.databinding.ItemSubmitOrderListBinding
import cn.belreren.etao.bean.purchase.PurchaseBean
import cn.belreren.etao.bean.purchase.PurchaseOrderList
import cn.belreren.etao.contract.OnItemClickListener
import cn.belreren.etao.contract.OnItemClickListener2
import cn.belreren.etao.glide.ImageLoader
import cn.belreren.etao.ui.helper.ProductViewHelper
import cn.belreren.etao.utils.UrlUtils

/**
 * The JvmOverloads constructor lets the view be created from code or XML, and styled attributes
 * are read once at construction.
 */
class SubmitOrderContainerLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set from styled attribute indexes 0 and 1, both falling back to colorWhite when the
     * attribute is absent.
     */
    private var firstColor = 0
    private var secondColor = 0
    /**
     * Holds the order most recently passed to setDatas.
     */
    private var orderList: PurchaseOrderList? = null
    /**
     * Assigned only in setDatas, so reading it earlier throws
     * UninitializedPropertyAccessException, and refreshItemViews is reached only after that
     * assignment.
     */
    private lateinit var carts: List<PurchaseBean>
    private var itemClickListener: OnItemClickListener2? = null
    private var clickListener: OnItemClickListener? = null
    /**
     * Overwritten for each row, so after a rebuild it holds the layout of the last row inflated.
     */
    var layoutId = 0
    /**
     * Created on the first row and reused for later rows and later rebuilds.
     */
    private var inflater: LayoutInflater? = null

    init {
        loadStyledAttributes(context, attrs)
    }

    /**
     * Inflates the row without a parent and returns its root, which refreshItemViews then attaches
     * with its own layout params.
     */
    private fun inflateItemView(position: Int, bean: PurchaseBean): View {
        val productInfo = bean.productInfo

        if (inflater == null) inflater = LayoutInflater.from(context)

        // A flag of 0 selects the regular goods row and 1 selects the appliance row, whose
        // generated binding class decides which branch below runs.
        if (productInfo.isSelfOperateGoods == 0)
            layoutId = R.layout.item_submit_order_list
        else if (productInfo.isSelfOperateGoods == 1)
            layoutId = R.layout.item_submit_order_appliance_list

        // The null root with attachToParent false keeps the view detached until addView places it.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater!!, layoutId, null, false)
        val info = bean.productInfo

        if (binding is ItemSubmitOrderListBinding) {
            val maskView = binding.tvProductStatus
            val activityIconView = binding.activityIcon
            val activityPriceView = binding.tvSubmitOrderWholePrice
            val discountStyleView = binding.llProductDiscount2
            val discountLabelView = binding.llProductDiscount
            val conditionsView = binding.tvSubmitOrderProductTitle
            // Fills the title template with brand, style, type label and product number, in that
            // order.
            conditionsView.text = context.getString(R.string.product_title)
                    .format(productInfo.brandName, productInfo.productStyle, productInfo.typeLabel, productInfo.productNum)
            binding.tvSubmitOrderProductNum.text = productInfo.productNum
            binding.tvSubmitOrderProductSize.text = context.getString(R.string.product_params)
                    .format(info?.productWidth, info?.productHeight, info?.productDepth)
            binding.tvSubmitOrderFavourablePrice.text = context.getString(R.string.preferential_price)
                    .format(info?.parentProductMallSalePrice)
            // Both discount views start hidden, so only activity 1 or 2 combined with
            // discountStyle 0 or 1 can reveal one of them.
            discountStyleView.visibility = View.GONE
            discountLabelView.visibility = View.GONE
            // Activity 0 hides the icon and uses purchase_price for the whole price, while 1 and 2
            // grey that price, reveal the discount view for the style, and retarget the quantity
            // label.
            when (productInfo.activity) {
                0 -> {
                    activityIconView.visibility = View.GONE
                    activityPriceView.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                    discountStyleView.visibility = View.GONE
                    discountLabelView.visibility = View.GONE
                }
                1 -> {
                    // The icon is loaded and shown only when its URL passes UrlUtils.isValid,
                    // otherwise it is hidden.
                    activityIconView.visibility = if (UrlUtils.isValid(productInfo.activityIcon)) {
                        ImageLoader.loadImage(productInfo.activityIcon, activityIconView)
                        View.VISIBLE
                    } else View.GONE
                    activityPriceView.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                    when (productInfo.discountStyle) {
                        0 -> {
                            discountStyleView.visibility = View.VISIBLE
                            binding.tvProductDiscount2.text = productInfo.discountIcon
                        }
                        1 -> {
                            discountLabelView.visibility = View.VISIBLE
                            binding.tvProductDiscount.text = productInfo.discountIcon
                        }
                    }
                    // 数量标签约束到活动价格控件
                    val endPriceParams = binding.submitItemProductNum.layoutParams as ConstraintLayout.LayoutParams
                    endPriceParams.h = R.id.recommend_activity_price
                    endPriceParams.k = R.id.recommend_activity_price
                }
                2 -> {
                    activityIconView.visibility = if (UrlUtils.isValid(productInfo.activityIcon)) {
                        ImageLoader.loadImage(productInfo.activityIcon, activityIconView)
                        View.VISIBLE
                    } else View.GONE
                    activityPriceView.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                    val endPriceParams = binding.submitItemProductNum.layoutParams as ConstraintLayout.LayoutParams
                    endPriceParams.h = R.id.recommend_activity_price
                    endPriceParams.k = R.id.recommend_activity_price
                    when (productInfo.discountStyle) {
                        0 -> {
                            discountStyleView.visibility = View.VISIBLE
                            binding.tvProductDiscount2.text = productInfo.discountIcon
                        }
                        1 -> {
                            discountLabelView.visibility = View.VISIBLE
                            binding.tvProductDiscount.text = productInfo.discountIcon
                        }
                    }
                }
            }
            // Both branches hand tag and price rendering to ProductViewHelper, passing the
            // activity as text, for example 2 becomes "2".
            ProductViewHelper.showDealTags(binding.rvIconList, productInfo.dailyIcons)
            ProductViewHelper.showDealPrice(productInfo.activity.toString(), binding.recommendActivityPrice,
                    productInfo.activePriceStr)

            // The tag appears only when actTag is non-null and non-empty, otherwise it is hidden.
            if (productInfo.actTag != null && info?.actTag.isNullOrEmpty().not()) {
                binding.tvProductTag.visibility = View.VISIBLE
                binding.tvProductTag.text = productInfo.actTag
            } else binding.tvProductTag.visibility = View.GONE

            // A non-empty mask shows its text in the status view and an empty or null mask hides
            // it.
            if (!TextUtils.isEmpty(productInfo.mask)) {
                maskView.visibility = View.VISIBLE
                maskView.text = info?.mask
            } else maskView.visibility = View.GONE
            // The sale hint shows only for sale type 1 when stock falls short of the ordered
            // amount, for example productNowQty 3 against productQty 5 shows it, and 5 against 5
            // hides it.
            binding.tvSale.visibility = if (productInfo.productSaleType == 1 && productInfo.productNowQty < bean.productQty)
                View.VISIBLE else View.GONE
            // Gives the layout the bean for its own binding expressions after the manual setup
            // above.
            binding.setBean(bean)
            binding.a()
        } else if (binding is ItemSubmitOrderApplianceListBinding) {
            // Appliance rows use the plain product name instead of the composed title.
            binding.tvSubmitOrderProductTitle.text = productInfo.productName
            // The purchase price is first fixed to two decimals, so 12.5 becomes "12.50" before it
            // is placed into the retail price template.
            binding.tvSubmitOrderWholePrice.text = context.getString(R.string.appliance_retail_price)
                    .format("%.2f".format(productInfo.parentProductDealerPurchasePrice))
            if (productInfo.actTag != null && info?.actTag.isNullOrEmpty().not()) {
                binding.tvProductTag.visibility = View.VISIBLE
                binding.tvProductTag.text = productInfo.actTag
            } else binding.tvProductTag.visibility = View.GONE

            // A non-empty rebate label replaces the filter price text, otherwise that view is
            // hidden.
            if (!TextUtils.isEmpty(productInfo.rebateLabel)) binding.tvFilterProductPrice.text = productInfo.rebateLabel
            else binding.tvFilterProductPrice.visibility = View.GONE
            // Here activity 1 greys the whole price and colors the activity price purchase_price,
            // while 2 greys only the activity price and leaves the whole price color as laid out.
            when (productInfo.activity) {
                0 -> {
                    binding.activityIcon.visibility = View.GONE
                    binding.tvSubmitOrderWholePrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                }
                1 -> {
                    binding.activityIcon.visibility = if (UrlUtils.isValid(productInfo.activityIcon)) {
                        ImageLoader.loadApplianceImage(productInfo.activityIcon, binding.activityIcon)
                        View.VISIBLE
                    } else View.GONE
                    binding.tvSubmitOrderWholePrice.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                    binding.recommendActivityPrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                    // 数量标签约束到返利标签控件
                    val discountParams = binding.submitItemProductNum.layoutParams as ConstraintLayout.LayoutParams
                    discountParams.h = R.id.tv_filter_product_price
                    discountParams.k = R.id.tv_filter_product_price
                }
                2 -> {
                    binding.activityIcon.visibility = if (UrlUtils.isValid(productInfo.activityIcon)) {
                        ImageLoader.loadApplianceImage(productInfo.activityIcon, binding.activityIcon)
                        View.VISIBLE
                    } else View.GONE
                    binding.recommendActivityPrice.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                    // Activity 2 ties the quantity label to the rebate label view exactly as
                    // activity 1 does.
                    val discountParams = binding.submitItemProductNum.layoutParams as ConstraintLayout.LayoutParams
                    discountParams.h = R.id.tv_filter_product_price
                    discountParams.k = R.id.tv_filter_product_price
                }
            }
            ProductViewHelper.showDealTags(binding.rvIconList, productInfo.dailyIcons)

            // Runs after the colors above are set, and receives the same view the when block
            // recolored.
            ProductViewHelper.showDealPrice(productInfo.activity.toString(), binding.recommendActivityPrice,
                    productInfo.activePriceStr)
            if (!TextUtils.isEmpty(productInfo.mask)) {
                binding.tvProductStatus.visibility = View.VISIBLE
                binding.tvProductStatus.text = info?.mask
            } else binding.tvProductStatus.visibility = View.GONE
            binding.tvSale.visibility = if (productInfo.productSaleType == 1 && productInfo.productNowQty < bean.productQty)
                View.VISIBLE else View.GONE
            binding.setBean(bean)
            binding.a()
        }
        // A binding of neither generated type returns its root without any of the data above.
        return binding.root
    }

    /**
     * Clearing first lets repeated setDatas calls replace rows instead of stacking them, and an
     * empty cart list leaves the container empty.
     */
    private fun refreshItemViews() {
        removeAllViews()

        if (carts.isEmpty()) return

        // One params object is shared by all rows, giving each row full width and its own content
        // height.
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        // pos advances in step with index, so rows are appended in cart order.
        var pos = 0
        for (index in 0..(carts.size - 1)) {
            val bean = carts[index]
            val view = inflateItemView(index, bean)
            addView(view, pos++, params)
        }
    }

    /**
     * Reads indexes 0 and 1 of the ProductContainerLayout styleable array, with no default style
     * attribute or resource.
     */
    private fun loadStyledAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(
                attrs, ViewIds.StyleableAttrs.ProductContainerLayout, 0, 0)

        try {
            firstColor = a.getColor(0, ContextCompat.getColor(context, R.color.colorWhite))
            secondColor = a.getColor(1, ContextCompat.getColor(context, R.color.colorWhite))
        } finally {
            // Recycling in finally releases the TypedArray even when reading a color throws.
            a.recycle()
        }
    }

    /**
     * Rebuilds every row synchronously from the new order's carts on each call.
     */
    fun setDatas(data: PurchaseOrderList) {
        orderList = data
        carts = data.carts
        refreshItemViews()
    }

    /**
     * Takes an OnItemClickListener, so it overloads rather than overrides the View method, and it
     * only stores the listener.
     */
    fun setOnClickListener(onClickListener: OnItemClickListener) {
        clickListener = onClickListener
    }

    /**
     * Only stores the listener, with no row wiring done here.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener2) {
        itemClickListener = onItemClickListener
    }

}
