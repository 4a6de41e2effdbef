/*
 * Fills one product row of a filterable list from a FilterProduct through data binding, and the
 * HeaderFooterAdapter2 base adds a load-more footer. bindItem first pushes the bean into the
 * binding, then sets views by hand in a fixed order: badges and video mark, status mask, a title
 * and price block chosen by isSelfOperateGoods, activity pricing and discount tag, corner badge,
 * platinum mark, click handlers and coupon tags. Later steps can override earlier ones, and the
 * corner badge step decides the final visibility of ivFilterProductType. Long clicks go to the
 * public listener field, and image clicks go to the base class's click listener.
 */
package cn.belreren.etao.ui.adapter.brand

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.FilterProductDetailBinding
import cn.belreren.etao.bean.product.FilterProduct
import cn.belreren.etao.contract.OnItemLongClickListener
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils
import kotlin.Pair

class FilterProductAdapter(val context: Context, private var products: ArrayList<FilterProduct>?) :
        HeaderFooterAdapter2<FilterProduct>(products!!) {
    /**
     * Set from outside. The long-click handler made in bindItem reads this field when the click
     * happens, so a value assigned after binding still takes effect.
     */
    var listener: OnItemLongClickListener? = null

    /**
     * Every item reports the same type, -10, so all product rows share the single layout from
     * getLayoutResForType.
     */
    override fun getItemType(i: Int): Int {
        return -10
    }

    override fun getLayoutResForType(i: Int): Int {
        return R.layout.item_brand_shop
    }

    /**
     * Layout of the footer row that the base adapter places after the products.
     */
    override fun getFooterLayoutId(): Int? {
        return R.layout.listview_loadmore_view
    }

    override fun bindItem(baseViewHolder: BaseViewHolder2, etaoProduct: FilterProduct, position: Int) {
        // This is the holder's layout position.
        val pos = baseViewHolder.layoutPosition

        // The row view must have been inflated through data binding as a
        // FilterProductDetailBinding; getBinding returns that existing binding rather than
        // creating one.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(baseViewHolder.itemView)!! as FilterProductDetailBinding

        binding.setProduct(etaoProduct)
        // Runs the layout's binding expressions now instead of on the next frame, so their results
        // are in place before the manual view settings below.
        binding.executePendingBindings()

        // The badge shows only when bdbIcon is non-null and non-empty; otherwise GONE removes it
        // from the layout.
        if (!TextUtils.isEmpty(etaoProduct.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadBadge(etaoProduct.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }

        // Only the value 1 shows the video mark; 0 or any other number hides it.
        if (etaoProduct.hasVideo == 1) {
            binding.ivVideo.visibility = View.VISIBLE
        } else {
            binding.ivVideo.visibility = View.GONE
        }

        ImageLoader2.loadImage(etaoProduct.imgPath, binding.ivFilterProductImg)

        // A non-empty mask is shown as the status text exactly as given.
        if (!TextUtils.isEmpty(etaoProduct.mask)) {
            binding.tvProductStatus.visibility = View.VISIBLE
            binding.tvProductStatus.text = etaoProduct.mask
        } else {
            binding.tvProductStatus.visibility = View.GONE
        }

        binding.rebate.text = etaoProduct.rebateLabel

        // Picks the title and price layout. 0 gives a brand, style and type title with the
        // wholesale price and retail views. 1 gives the product name with the retail price and the
        // rebate label. Any other value leaves these views as the binding or an earlier bind set
        // them.
        when (etaoProduct.isSelfOperateGoods) {
            0 -> {
                binding.tvFilterProductStyle.text = String.format(baseViewHolder.itemView.context.getString(R.string.product_filter_brand), etaoProduct.brandName, etaoProduct.productStyle, etaoProduct.productType)
                binding.tvFilterProductWhd.visibility = View.VISIBLE
                binding.tvFilterProductRetailPrice.visibility = View.VISIBLE
                binding.rebate.visibility = View.GONE
                // dealerPrice is turned into text with %s before it goes into the wholesale price
                // template; for example 12.5 becomes "12.5".
                binding.tvFilterProductPrice.text = String.format(baseViewHolder.itemView.context.getString(R.string.whole_price_sy), String.format("%s", etaoProduct.dealerPrice))
                binding.ivFilterProductType.visibility = View.VISIBLE
            }
            1 -> {
                binding.tvFilterProductStyle.text = etaoProduct.productName
                binding.tvFilterProductWhd.visibility = View.GONE
                binding.tvFilterProductRetailPrice.visibility = View.INVISIBLE
                binding.rebate.visibility = View.VISIBLE
                binding.tvFilterProductPrice.text = String.format(baseViewHolder.itemView.context.getString(R.string.appliance_retail_price), String.format("%s", etaoProduct.dealerPrice))
                binding.ivFilterProductType.visibility = View.GONE
            }
        }

        // activity is compared as a string. "0" hides all activity views. "1" shows activePrice in
        // the activity template. "2" shows a fixed placeholder in the preheat template. Any other
        // string changes none of these views.
        when (etaoProduct.activity) {
            "0" -> {
                binding.activityIcon.visibility = View.GONE
                // With no activity the price uses the purchase_price color; both activity branches
                // turn it grey instead.
                binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(binding.rootview.context, R.color.purchase_price))
                binding.recommendActivityPrice.visibility = View.GONE
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
            }
            "1" -> {
                if (StringUtils.isNotBlank(etaoProduct.activeIcon)) {
                    ImageLoader2.loadIcon(etaoProduct.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(binding.rootview.context, R.color.price_grey))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(baseViewHolder.itemView.context.getString(R.string.activity_price), etaoProduct.activePrice)
                // Both discount layouts are hidden first, so at most one is shown below; a
                // discountType other than 0 or 1 leaves both hidden.
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE

                // 0 shows the second discount layout and 1 shows the first; either way
                // discountIcon is used as the tag's text.
                when (etaoProduct.discountType) {
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = etaoProduct.discountIcon
                    }
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = etaoProduct.discountIcon
                    }
                }
            }
            "2" -> {
                if (StringUtils.isNotBlank(etaoProduct.activeIcon)) {
                    ImageLoader2.loadIcon(etaoProduct.activeIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.tvFilterProductPrice.setTextColor(ContextCompat.getColor(binding.rootview.context, R.color.price_grey))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                // activePrice is not used in this state; the preheat template receives the literal
                // "? ? ?".
                binding.recommendActivityPrice.text = String.format(baseViewHolder.itemView.context.getString(R.string.preheat_activity_price), "? ? ?")
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE

                when (etaoProduct.discountType) {
                    0 -> {
                        binding.llProductDiscount2.visibility = View.VISIBLE
                        binding.tvProductDiscount2.text = etaoProduct.discountIcon
                    }
                    1 -> {
                        binding.llProductDiscount.visibility = View.VISIBLE
                        binding.tvProductDiscount.text = etaoProduct.discountIcon
                    }
                }
            }
        }

        // This runs after the isSelfOperateGoods block, so it decides the final visibility of
        // ivFilterProductType, even in case 0, which made it visible.
        if (TextUtils.isEmpty(etaoProduct.subScriptImgUrl)) {
            binding.ivFilterProductType.visibility = View.GONE
        } else {
            binding.ivFilterProductType.visibility = View.VISIBLE
            ImageLoader2.loadBadge(etaoProduct.subScriptImgUrl, binding.ivFilterProductType)
        }

        // Only isPlatinum == 1 shows the mark; INVISIBLE keeps its space, so the views next to it
        // do not move.
        if (etaoProduct.isPlatinum == 1) {
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadBadge(etaoProduct.platinumIcon, binding.ivVip)
        } else {
            binding.ivVip.visibility = View.INVISIBLE
        }

        // Tapping the image area sends a kotlin Pair of the image view and the product, with
        // position 0, to the click listener held by the base adapter; nothing happens if none is
        // set.
        binding.ivImgPath.setOnClickListener {
            val c2 = getClickListener()
            if (c2 != null) {
                c2.onClick(it, 0, Pair<ImageView, FilterProduct>(binding.ivFilterProductImg, etaoProduct))
            }
        }

        binding.rootview.setOnClickListener {
            showToast(etaoProduct.productId, context, false)
        }

        // The Boolean returned by the listener tells the view whether the long click was consumed.
        binding.rootview.setOnLongClickListener {
            listener?.onLongClick(it, 0, etaoProduct)!!
        }

        // Only the first discount label sets the coupon tags. 0 shows New, 1 shows New and One, 2
        // shows New and Brand, 3 shows One and Brand, and 4 shows all three. With no labels or an
        // unknown type, the tags keep their previous visibility.
        if (null != etaoProduct.discountLabels && etaoProduct.discountLabels.size > 0) {
            val couponType = etaoProduct.discountLabels[0]
            when (couponType.type) {
                0 -> {
                    binding.tvCouponNew.visibility = View.VISIBLE
                    binding.tvCouponOne.visibility = View.GONE
                    binding.tvCouponBrand.visibility = View.GONE
                }
                1 -> {
                    binding.tvCouponNew.visibility = View.VISIBLE
                    binding.tvCouponOne.visibility = View.VISIBLE
                    binding.tvCouponBrand.visibility = View.GONE
                }
                2 -> {
                    binding.tvCouponNew.visibility = View.VISIBLE
                    binding.tvCouponOne.visibility = View.GONE
                    binding.tvCouponBrand.visibility = View.VISIBLE
                }
                3 -> {
                    binding.tvCouponNew.visibility = View.GONE
                    binding.tvCouponOne.visibility = View.VISIBLE
                    binding.tvCouponBrand.visibility = View.VISIBLE
                }
                4 -> {
                    binding.tvCouponNew.visibility = View.VISIBLE
                    binding.tvCouponOne.visibility = View.VISIBLE
                    binding.tvCouponBrand.visibility = View.VISIBLE
                }
            }
        }
    }
}
