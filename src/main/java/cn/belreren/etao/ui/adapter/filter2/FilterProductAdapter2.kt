/*
 * Shows the products of a Filter in a list built on a header/footer base adapter, giving each row
 * one of two layouts or an empty placeholder. The constructor passes filter.list itself to the
 * base adapter, and getItemType reads filter.list, so both use the same list object. getItemType
 * picks a type from isSelfOperateGoods, and getLayoutResForType turns that type into a layout.
 * bindProduct and bindAppliance fill rows through data binding and set activity prices and
 * discount labels from the product's activity and discountType. They also wire click, long-click
 * and add-to-purchase listeners, so onLongClickListener must be assigned before any row is
 * long-clicked.
 */
package cn.belreren.etao.ui.adapter.filter2

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.FilterProductGridBinding
import cn.belreren.etao.binding.ItemApplianceFilterListBinding
import cn.belreren.etao.bean.product.Filter
import cn.belreren.etao.bean.product.FilterProduct
import cn.belreren.etao.contract.OnItemLongClickListener
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.PriceStyleUtils
import cn.belreren.etao.utils.StringUtils

/**
 * filter.list is handed over by a cast, not copied, so the base adapter and getItemType see the
 * same list object.
 */
class FilterProductAdapter2(val context: Context, private val filter: Filter) : HeaderFooterAdapter2<FilterProduct>(filter.list as MutableList<FilterProduct>) {

    /**
     * Row type for products whose isSelfOperateGoods is 0. getItemType and getLayoutResForType
     * compare types by equality, so this value must differ from applianceViewType and from
     * HeaderFooterAdapter2.TYPE_EMPTY.
     */
    private val productViewType = -12

    /**
     * Row type for products whose isSelfOperateGoods is 1. It must stay distinct from
     * productViewType and TYPE_EMPTY for the same reason.
     */
    private val applianceViewType = -13

    /**
     * This is read only inside the long-click lambdas. If it is still unset when a row is
     * long-clicked, that click throws UninitializedPropertyAccessException.
     */
    lateinit var onLongClickListener: OnItemLongClickListener

    init {
        setShowEmpty(true)
    }

    override fun getFooterLayoutId(): Int? { //不显示FootView
        return null
    }

    /**
     * An empty list gives TYPE_EMPTY for any position. Otherwise the item's isSelfOperateGoods
     * decides: 0 gives productViewType and 1 gives applianceViewType, while any other value, such
     * as 2, falls through to TYPE_EMPTY and gets the empty layout.
     */
    override fun getItemType(position: Int): Int {//获取itemView类型
        if (filter.list.size != 0) {
            val selfOperate = filter.list[position].isSelfOperateGoods
            if (selfOperate == 0) {//普通商品
                return productViewType
            } else if (selfOperate == 1) {//家电自营商品
                return applianceViewType
            }
        }
        // Here TYPE_EMPTY is used as a placeholder view type. getLayoutResForType
        // maps it to layout_empty_product_list.
        return HeaderFooterAdapter2.TYPE_EMPTY//占位类型
    }

    /**
     * Nothing is bound here, so the placeholder layout is shown exactly as inflated.
     */
    override fun bindEmpty(holder: BaseViewHolder2) { }

    override fun bindItem(holder: BaseViewHolder2, item: FilterProduct, position: Int) {//绑定数据
        if (position == productViewType) {//绑定普通商品
            bindProduct(holder, item)
        } else if (position == applianceViewType) {//绑定家电自营商品
            bindAppliance(holder, item)
        }
    }

    private fun bindProduct(holder: BaseViewHolder2, product: FilterProduct) {//绑定普通商品
        // The row view must carry a FilterProductGridBinding. The !! throws NullPointerException
        // if no binding is attached to holder.itemView.
        val binding = DataBindingUtil.getBinding<FilterProductGridBinding>(holder.itemView)!!
        binding.setProduct(product)
        // hasVideo is nullable, so null and any value other than 1 both hide the video mark. Each
        // optional view here is set in both branches, so a reused row view keeps nothing from a
        // previous product.
        if (product.hasVideo != null && product.hasVideo == 1) {
            binding.ivVideo.visibility = View.VISIBLE
        } else {
            binding.ivVideo.visibility = View.GONE
        }
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // subscript icon.
        if (TextUtils.isEmpty(product.subScriptImgUrl)) {
            binding.ivFilterProductType.visibility = View.GONE
        } else {
            binding.ivFilterProductType.visibility = View.VISIBLE
            ImageLoader2.loadIcon(product.subScriptImgUrl, binding.ivFilterProductType)
        }
        // The platinum mark needs the flag to equal 1 and the icon URL to be non-empty. A flag of
        // 1 with no icon still hides it.
        if (product.isPlatinum == 1 && !TextUtils.isEmpty(product.platinumIcon)) {//显示白金标签
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadIcon(product.platinumIcon, binding.ivVip)
        } else {
            binding.ivVip.visibility = View.GONE
        }
        //跳转商品详情
        holder.itemView.setOnClickListener { showToast(product.productId, context, false) }


        if (!TextUtils.isEmpty(product.bdbIcon)) {//显示bdb图标
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadIcon(product.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }
        // mask works as both the text and the visibility switch: null or empty hides
        // tvProductStatus.
        if (!TextUtils.isEmpty(product.mask)) {//显示商品状态
            binding.tvProductStatus.visibility = View.VISIBLE
            binding.tvProductStatus.text = product.mask
        } else {
            binding.tvProductStatus.visibility = View.GONE
        }
        //显示活动价格和活动标签
        when (product.activity) {
            "1" -> {
                // Activity "1" shows the activity price from activePrice and gives the regular
                // price the goods_params color. Any activity value other than "0", "1" or "2",
                // including null, matches no branch and leaves these views as they were.
                if (StringUtils.isNotBlank(product.activeIcon)) {
                    ImageLoader2.loadImage(product.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.price.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(context.getString(R.string.activity_price), product.activePrice)
                // Both discount labels are hidden first, so afterwards only the one matching
                // discountType is visible. A value of 1 shows llProductDiscount, 0 shows
                // llProductDiscount2, and 2 or any other value leaves both hidden.
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                if (product.discountType == 1) {
                    binding.llProductDiscount.visibility = View.VISIBLE
                    binding.tvProductDiscount.text = product.discountIcon
                } else if (product.discountType == 0) {
                    binding.llProductDiscount2.visibility = View.VISIBLE
                    binding.tvProductDiscount2.text = product.discountIcon
                } else if (product.discountType == 2) {
                    binding.llProductDiscount2.visibility = View.GONE
                    binding.llProductDiscount.visibility = View.GONE
                }
                // The add-to-purchase button is re-anchored so its top and bottom constraints
                // follow recommend_activity_price. The cast throws ClassCastException unless the
                // button's layout params are ConstraintLayout params.
                val params = binding.ivAddToPurchase.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = R.id.recommend_activity_price
                params.bottomToBottom = R.id.recommend_activity_price
                binding.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
            }
            "2" -> {
                // Activity "2" handles the icon and color as in "1", but activePrice is not used:
                // the preheat string gets the fixed "? ? ?" in place of a price.
                if (StringUtils.isNotBlank(product.activeIcon)) {
                    ImageLoader2.loadImage(product.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.price.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(context.getString(R.string.preheat_activity_price),"? ? ?")
                binding.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                when (product.discountType) {
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = product.discountIcon
                    }
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = product.discountIcon
                    }
                    2 -> {
                        binding.llProductDiscount2.visibility = View.GONE
                        binding.llProductDiscount.visibility = View.GONE
                    }
                }
            }
            "0" -> {
                // Activity "0" hides the activity icon, the activity price and both discount
                // labels, and returns the price to colorPrimary.
                binding.activityIcon.visibility = View.GONE
                binding.price.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.recommendActivityPrice.visibility = View.GONE
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
            }
        }
        // The lambda returns onLongClick's Boolean as the long-click result. The add-to-purchase
        // click below passes the product image view, not the button, to the base adapter's click
        // listener, and does nothing when getClickListener() returns null.
        holder.itemView.setOnLongClickListener { view ->
            onLongClickListener.onLongClick(view, 0, product)
        }
        //点击加入采购按钮
        binding.ivAddToPurchase.setOnClickListener { v ->
            getClickListener()?.onClick(binding.ivFilterProductImg, 0, product)
        }
    }

    private fun bindAppliance(holder: BaseViewHolder2, product: FilterProduct) {//绑定家电自营商品
        // The row view must carry an ItemApplianceFilterListBinding, and the !! throws if none is
        // attached. Unlike bindProduct, the product is never set on the binding, so every view is
        // filled by hand below.
        val binding = DataBindingUtil.getBinding<ItemApplianceFilterListBinding>(holder.itemView)!!
        if (product.hasVideo != null && product.hasVideo == 1) {
            binding.ivVideo.visibility = View.VISIBLE
        } else {
            binding.ivVideo.visibility = View.GONE
        }
        //显示活动价格和活动标签
        when (product.activity) {
            "1" -> {
                // Activity handling mirrors bindProduct, but the color and size changes go to
                // tvFilterProductPrice, whose visibility and text are set later from rebateLabel.
                // The add-to-purchase button is not re-anchored here.
                if (StringUtils.isNotBlank(product.activeIcon)) {
                    ImageLoader2.loadImage(product.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                // As in bindProduct, both discount labels are hidden first, so only the one
                // matching discountType is shown.
                binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                if (product.discountType == 1) {
                    binding.llProductDiscount.visibility = View.VISIBLE
                    binding.tvProductDiscount.text = product.discountIcon
                } else if (product.discountType == 0) {
                    binding.llProductDiscount2.visibility = View.VISIBLE
                    binding.tvProductDiscount2.text = product.discountIcon
                } else if (product.discountType == 2) {
                    binding.llProductDiscount2.visibility = View.GONE
                    binding.llProductDiscount.visibility = View.GONE
                }
                binding.tvFilterProductPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
            }
            "2" -> {
                if (StringUtils.isNotBlank(product.activeIcon)) {
                    ImageLoader2.loadImage(product.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.goods_params))
                binding.tvFilterProductPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.price_text_size))
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
                when (product.discountType) {
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = product.discountIcon
                    }
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = product.discountIcon
                    }
                    2 -> {
                        binding.llProductDiscount2.visibility = View.GONE
                        binding.llProductDiscount.visibility = View.GONE
                    }
                }
            }
            "0" -> {
                binding.activityIcon.visibility = View.GONE
                binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
            }
        }
        // Image, name and the add-to-purchase button are set on every bind, whatever the activity
        // state.
        ImageLoader2.loadProductImage(product.imgPath, binding.ivFilterProductImg)
        binding.tvFilterProductStyle.text = product.productName
        binding.ivAddToPurchase.visibility = View.VISIBLE
        // tvAppliancePrice shows dealerPrice through the appliance_retail_price format string.
        binding.tvAppliancePrice.text = String.format(context.getString(R.string.appliance_retail_price), product.dealerPrice)

        // tvFilterProductPrice carries rebateLabel, not a price. It is hidden when the label is
        // null or empty. When it is shown, the color and text size set in the activity branch
        // still apply.
        if (!TextUtils.isEmpty(product.rebateLabel)) {//显示返现标签
            binding.tvFilterProductPrice.visibility = View.VISIBLE
            binding.tvFilterProductPrice.text = product.rebateLabel
        } else {
            binding.tvFilterProductPrice.visibility = View.GONE
        }

        //跳转商品详情
        holder.itemView.setOnClickListener { showToast(product.productId, context, false) }

        if (TextUtils.isEmpty(product.subScriptImgUrl)) {
            binding.ivFilterProductType.visibility = View.GONE
        } else {
            binding.ivFilterProductType.visibility = View.VISIBLE
            ImageLoader2.loadIcon(product.subScriptImgUrl, binding.ivFilterProductType)
        }
        if (product.isPlatinum == 1 && !TextUtils.isEmpty(product.platinumIcon)) {//显示白金标签
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadIcon(product.platinumIcon, binding.ivVip)
        } else {
            binding.ivVip.visibility = View.GONE
        }
        // This runs after tvAppliancePrice already has its dealer price text. It receives that
        // view, the active price view, the activity code and activePrice.
        PriceStyleUtils.setPriceStyleByType(binding.tvApplianceActivePrice, binding.tvAppliancePrice, product.activity, product.activePrice)

        // As in bindProduct, a long click hands the product to onLongClickListener.
        // Add-to-purchase passes the image view to the listener from getClickListener() only if
        // one is set.
        holder.itemView.setOnLongClickListener { view ->
            onLongClickListener.onLongClick(view, 0, product)
        }
        //点击加入采购按钮
        binding.ivAddToPurchase.setOnClickListener { v ->
            getClickListener()?.onClick(binding.ivFilterProductImg, 0, product)
        }
    }

    /**
     * Any type other than the two product types, TYPE_EMPTY included, gets the empty-list layout.
     * An unexpected isSelfOperateGoods value therefore also shows that placeholder row.
     */
    override fun getLayoutResForType(type: Int): Int {
        return when (type) {
            productViewType -> R.layout.item_product_filter_list
            applianceViewType -> R.layout.item_appliance_filter_list
            else -> R.layout.layout_empty_product_list
        }
    }
}
