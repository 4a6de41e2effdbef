/*
 * Binds product cards for a grid of same-series products, passing the product list up to a
 * header/footer adapter base. For each item it first pushes the product into the row's data
 * binding, then sets views by hand: the image and badges, which price block shows (chosen by the
 * self-operated flag), and the activity price and discount tag (chosen by activity state and
 * discount style). It also adds a right margin at even positions. Every row shares one item type
 * and one layout, and tapping a row calls showToast with the product id and the activity returned
 * by getActivity.
 */
package cn.belreren.etao.ui.adapter.product

import android.databinding.DataBindingUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.binding.ProductDetailBindingBase
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils

class ProductDetailAdapter(
        productInfoList: ArrayList<ProductDetail>,
        private val activity: android.support.v7.app.AppCompatActivity
) :
        HeaderFooterAdapter2<ProductDetail> (productInfoList) {

    /**
     * Holds a second reference to the same list handed to the base class.
     */
    private val products:ArrayList<ProductDetail> = productInfoList
    /**
     * Views are shown in some branches and hidden in others, so each branch sets visibility
     * explicitly; otherwise a recycled row would keep what a previous product set.
     */
    override fun bindItem(
            baseViewHolder: BaseViewHolder2,
            productDetail: ProductDetail,
            i: Int
    ) {
        val layoutPosition = baseViewHolder.layoutPosition
        // getBinding returns the binding already attached to the item view, so the row must have
        // been inflated through data binding for the non-null assertion below to hold.
        val binding = DataBindingUtil.getBinding<ProductDetailBindingBase>(baseViewHolder.itemView)

        binding!!.productDetail = productDetail
        // Applies the binding expressions now instead of on the next frame, so the manual changes
        // below are made on top of them.
        binding.executePendingBindings()

        val view = binding.root
        val params = view.layoutParams as GridLayoutManager.LayoutParams

        ImageLoader2.loadImage(productDetail.imgPath, binding.ivProductImg)
        // A null hasVideo counts as no video; only the value 1 shows ivVideo.
        if (productDetail.hasVideo != null && productDetail.hasVideo == 1){
            binding.ivVideo.visibility =View.VISIBLE
        }else{
            binding.ivVideo.visibility =View.GONE
        }

        // A null or empty bdbIcon hides the badge; any other value is loaded into it.
        if (!TextUtils.isEmpty(productDetail.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadBadge(productDetail.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }
        binding.selfEmployedRebate.text = productDetail.rebateLabel

        // Flag 0 shows the param, preferential and retail price views, hides the rebate, and
        // formats the trade price with whole_price_sy; flag 1 does the reverse and uses
        // appliance_retail_price. Any other value leaves all these views as they were.
        when (productDetail.isSelfOperateGoods) {
            0 -> {
                binding.recommendProductParam.visibility = View.VISIBLE
                binding.recommendPerferentialPrice.visibility = View.VISIBLE
                binding.recommendRetailPrice.visibility = View.VISIBLE
                binding.selfEmployedRebate.visibility = View.GONE
                // The purchase price is first fixed to two decimals (12.5 becomes "12.50") and
                // then placed into the resource string.
                binding.recommendTradePrice.text = String.format(
                        baseViewHolder.itemView
                                .context.getString(
                                                R.string.whole_price_sy
                                                
                                ), String.format(
                        "%.2f", productDetail.parentProductDealerPurchasePrice
                ))
                binding.sellType.visibility = View.VISIBLE
            }
            1 -> {
                binding.recommendProductParam.visibility = View.GONE
                binding.recommendPerferentialPrice.visibility = View.GONE
                // INVISIBLE rather than GONE, so the retail price keeps its space in the layout
                // while hidden.
                binding.recommendRetailPrice.visibility = View.INVISIBLE
                binding.selfEmployedRebate.visibility = View.VISIBLE
                binding.recommendTradePrice.text = String.format(
                        baseViewHolder.itemView
                                .context.getString(
                                                R.string.appliance_retail_price
                                                
                                ), String.format(
                        "%.2f", productDetail.parentProductDealerPurchasePrice
                ))
                binding.sellType.visibility = View.GONE
            }
        }

        // Both discount rows are hidden before the activity branch, because at most one is turned
        // back on below and a recycled row may still show the other.
        binding.llProductDiscount2.visibility = View.GONE
        binding.llProductDiscount.visibility = View.GONE
        // Activity 0 hides the activity icon and price and colours the trade price as a purchase
        // price. Activity 1 greys the trade price and shows activePrice. Activity 2 greys it too
        // and shows the preheat string with a fixed placeholder instead of a number.
        when (productDetail.activity) {
            0 -> {
                binding.activityIcon.visibility = View.GONE
                binding.recommendTradePrice.setTextColor(activity.resources.getColor(R.color.purchase_price))
                binding.recommendActivityPrice.visibility = View.GONE
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
            }

            2 -> {

                if (StringUtils.isNotBlank(productDetail.activityIcon)) {
                    ImageLoader2.loadIcon(productDetail.activityIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.recommendTradePrice.setTextColor(activity.resources.getColor(R.color.price_grey))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(activity.getString(R.string.preheat_activity_price), "? ? ?")

                // Discount style 0 uses llProductDiscount2 and style 1 uses llProductDiscount,
                // both showing discountIcon; any other style leaves both rows hidden.
                when (productDetail.discountStyle) {
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = productDetail.discountIcon
                    }
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = productDetail.discountIcon
                    }
                }

            }
            1 -> {

                if (StringUtils.isNotBlank(productDetail.activityIcon)) {
                    ImageLoader2.loadIcon(productDetail.activityIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.recommendTradePrice.setTextColor(activity.resources.getColor(R.color.price_grey))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(
                        activity.getString(R.string.activity_price),
                        String.format("%.2f", productDetail.activePrice)
                )

                when (productDetail.discountStyle) {
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = productDetail.discountIcon
                    }
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = productDetail.discountIcon
                    }
                }

            }
        }

        // Items in even positions get a small right margin
        if (layoutPosition and 1 == 0) {
            // "and 1" keeps only the lowest bit: position 4 gives 0 and gets the margin, while
            // position 3 gives 1 and skips this block.
            val rootView = binding.rootview.rootView
            val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
            // dp2px turns 3dp into pixels for this activity; the left and top margins become 0 and
            // the bottom margin is kept.
            layoutParams.setMargins(
                    0, 0, AppUtils.dp2px(activity, 3f),
                    layoutParams.bottomMargin
            )
        }

        // The listener is set again on every bind, so a recycled row reports the current product's
        // id.
        binding.rootview.setOnClickListener { showToast(productDetail.productId, getActivity(), true) }
            // This check runs after the isSelfOperateGoods branch, so subScriptImgUrl alone
            // decides whether sellType ends up shown.
            if (TextUtils.isEmpty(productDetail.subScriptImgUrl)) {
                binding.sellType.visibility = View.GONE
            } else {
                binding.sellType.visibility = View.VISIBLE
                ImageLoader2.loadBadge(productDetail.subScriptImgUrl, binding.sellType)
            }


        // Only isPlatinum equal to 1 shows vipType, loaded with platinumIcon.
        if(productDetail.isPlatinum==1){
            binding.vipType.visibility=View.VISIBLE
            ImageLoader2.loadBadge(productDetail.platinumIcon, binding.vipType)
        }else{
            binding.vipType.visibility=View.GONE
        }
    }

    /**
     * Every position reports the same type, -10, so all rows use the single layout below.
     */
    override fun getItemType(i: Int): Int {
        return -10
    }

    override fun getLayoutResForType(i: Int): Int {

        return R.layout.item_productdetail_same_series
    }

    /**
     * Returns null on every call instead of a layout id.
     */
    override fun getFooterLayoutId(): Int? {
        return null
    }

    /**
     * Exposes the constructor's activity; the click listener in bindItem passes it to showToast.
     */
    fun getActivity() = activity
}
