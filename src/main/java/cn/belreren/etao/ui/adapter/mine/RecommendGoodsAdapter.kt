/*
 * Binds recommended products into fixed-width grid cards for a RecyclerView adapter built on
 * HeaderFooterAdapter2. bindItem fills one card from one EtaoProduct: size, images, badges, labels
 * and prices. It branches on whether the product is self-operated and on its activity state. Every
 * position reports the same item type, which maps to a single layout, and no footer layout id is
 * given. The margin is computed once at construction and reused on every bind.
 */
package cn.belreren.etao.ui.adapter.mine

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ProductItemBinding2
import cn.belreren.etao.bean.purchase.EtaoProduct
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils
import java.util.ArrayList

/**
 * The product list goes straight to HeaderFooterAdapter2; this class keeps only the context, which
 * it needs for the margin.
 */
class RecommendGoodsAdapter(context: Context, productList: ArrayList<EtaoProduct>) :
    HeaderFooterAdapter2<EtaoProduct>(productList) {
    private val mContext: Context = context
    /**
     * Left margin in pixels for each card, converted from 1 dp once in init so bindItem does not
     * repeat the conversion.
     */
    private val itemMargin: Int

    init {
        itemMargin = AppUtils.dp2px(mContext, 1f)
    }

    /**
     * Visibility is set in both branches of each check because recycled holders keep whatever
     * state the previous product left on them.
     */
    override fun bindItem(baseViewHolder: BaseViewHolder2, etaoProduct: EtaoProduct, position: Int) {
        // The binding must already be attached to the item view when the holder was created; if it
        // is not, the !! throws NullPointerException.
        val binding = DataBindingUtil.getBinding<ProductItemBinding2>(baseViewHolder.itemView)!!
        val context = baseViewHolder.itemView.context
        // The cast assumes the list uses a GridLayoutManager; any other layout manager's params
        // cause a ClassCastException here.
        val layoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.leftMargin = itemMargin
        // Each card is 40% of the screen width, so a 1080 px screen gives 432 px and about two and
        // a half cards fit across.
        layoutParams.width = (AppUtils.getScreenWidth(context) * 0.4).toInt()
        ImageLoader2.loadImage(etaoProduct.imgPath, binding.ivGoods)
        binding.recommendGoodsParam.text = String.format(context.getString(R.string.product_params),
            etaoProduct.productWidth, etaoProduct.productHeight, etaoProduct.productDepth)
        binding.recommendTradePrice.text = String.format(context.getString(R.string.retail_price),
            etaoProduct.parentProductPrice)
        binding.recommendPerferentialGoodsPrice.text = String.format(context
            .getString(R.string.preferential_price), etaoProduct.parentProductDealerPurchasePrice)
        // This mall-price text is replaced below when isSelfOperateGoods is 0 or 1; it survives
        // only for other values.
        binding.recommendRetailGoodsPrice.text = String.format(context.getString(R.string.whole_price),
            etaoProduct.parentProductMallSalePrice)
        if (!TextUtils.isEmpty(etaoProduct.mask)) {
            binding.tvGoodsVertical.visibility = View.VISIBLE
            binding.tvGoodsVertical.text = etaoProduct.mask
        } else {
            binding.tvGoodsVertical.visibility = View.GONE
        }
        // 1-是 则有视频标识
        if (etaoProduct.hasVideo != 1) {
            binding.ivVideo.visibility = View.GONE
        } else {
            binding.ivVideo.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(etaoProduct.bdbIcon)) {
            binding.ivBdbIcon.visibility = View.VISIBLE
            ImageLoader2.loadBadge(etaoProduct.bdbIcon, binding.ivBdbIcon)
        } else {
            binding.ivBdbIcon.visibility = View.GONE
        }
        binding.selfEmployedRebate.text = etaoProduct.rebateLabel
        // With 0 the title is built from brand, style, type and number, and the size and price
        // rows are shown. With 1 the plain product name and the rebate label are used instead.
        // Both write the dealer purchase price with two decimals, so 1299.5 becomes 1299.50.
        when (etaoProduct.isSelfOperateGoods) {
            0 -> {
                binding.recommendGoodsName.text = String.format(context.getString(R.string.product_title),
                    etaoProduct.brandName, etaoProduct.productStyle, etaoProduct.typeLabel, etaoProduct.productNum)
                binding.recommendGoodsParam.visibility = View.VISIBLE
                binding.recommendTradePrice.visibility = View.VISIBLE
                binding.recommendPerferentialGoodsPrice.visibility = View.VISIBLE
                binding.selfEmployedRebate.visibility = View.INVISIBLE
                binding.recommendRetailGoodsPrice.text = String.format(context.getString(R.string.whole_price_sy),
                    String.format("%.2f", etaoProduct.parentProductDealerPurchasePrice))
                binding.ivItemSubImage.visibility = View.VISIBLE
            }
            1 -> {
                binding.recommendGoodsName.text = etaoProduct.productName
                binding.recommendGoodsParam.visibility = View.INVISIBLE
                binding.recommendTradePrice.visibility = View.INVISIBLE
                binding.recommendPerferentialGoodsPrice.visibility = View.INVISIBLE
                binding.selfEmployedRebate.visibility = View.VISIBLE
                binding.recommendRetailGoodsPrice.text = String.format(context.getString(R.string.appliance_retail_price),
                    String.format("%.2f", etaoProduct.parentProductDealerPurchasePrice))
                binding.ivItemSubImage.visibility = View.GONE
            }
        }
        // Both discount rows start hidden so that only the one chosen by discountStyle below
        // appears; for any other discountStyle neither is shown.
        binding.llProductDiscount2.visibility = View.GONE
        binding.llProductDiscount.visibility = View.GONE
        // With activity 0 the regular price keeps its purchase color and no activity price is
        // shown. With 1 or 2 the regular price turns grey and an activity price line appears under
        // it.
        when (etaoProduct.activity) {
            0 -> {
                binding.activityIcon.visibility = View.GONE
                binding.recommendRetailGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.purchase_price))
                binding.recommendActivityPrice.visibility = View.GONE
                binding.llProductDiscount2.visibility = View.GONE
                binding.llProductDiscount.visibility = View.GONE
            }
            1 -> {
                if (StringUtils.isNotBlank(etaoProduct.activityIcon)) {
                    ImageLoader2.loadIcon(etaoProduct.activityIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.recommendRetailGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                binding.recommendActivityPrice.text = String.format(baseViewHolder.itemView.context
                    .getString(R.string.activity_price), String.format("%.2f", etaoProduct.activePrice))
                when (etaoProduct.discountStyle) {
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
            2 -> {
                if (StringUtils.isNotBlank(etaoProduct.activityIcon)) {
                    ImageLoader2.loadIcon(etaoProduct.activityIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.recommendRetailGoodsPrice.setTextColor(ContextCompat.getColor(context, R.color.price_grey))
                binding.recommendActivityPrice.visibility = View.VISIBLE
                // Activity 2 shows the preheat text with a fixed placeholder in place of
                // activePrice.
                binding.recommendActivityPrice.text = String.format(baseViewHolder.itemView.context
                    .getString(R.string.preheat_activity_price), "? ? ?")
                when (etaoProduct.discountStyle) {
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
        // This check runs after the self-operated branch, so the subscript URL alone decides the
        // final visibility of ivItemSubImage.
        if (TextUtils.isEmpty(etaoProduct.subScriptImgUrl)) {
            binding.ivItemSubImage.visibility = View.GONE
        } else {
            binding.ivItemSubImage.visibility = View.VISIBLE
            ImageLoader2.loadBadge(etaoProduct.subScriptImgUrl, binding.ivItemSubImage)
        }
        //  1-是
        if (etaoProduct.isPlatinum != 1) {
            binding.ivVip.visibility = View.GONE
        } else {
            binding.ivVip.visibility = View.VISIBLE
            ImageLoader2.loadBadge(etaoProduct.platinumIcon, binding.ivVip)
        }
        // Each bind replaces the earlier listener, so a click always uses the id of the product
        // currently shown in this holder.
        baseViewHolder.itemView.setOnClickListener {
            showToast(etaoProduct.productId, context, false)
        }
        // Applies pending binding changes now rather than on the next frame, so a recycled card
        // does not briefly show old content.
        binding.executePendingBindings()
    }

    override fun getFooterLayoutId(): Int? = null

    /**
     * Every position returns the same type, so all rows share one view type and one layout.
     */
    override fun getItemType(position: Int): Int {
        return -10
    }

    /**
     * viewType is not read; every row inflates this one layout.
     */
    override fun getLayoutResForType(viewType: Int): Int = R.layout.item_home_horziontal_goods_info

}
