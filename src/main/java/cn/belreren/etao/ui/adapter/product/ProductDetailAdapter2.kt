/*
 * Binds a list of ProductDetail records into fixed-width grid cards, one data-bound layout per
 * item, through the HeaderFooterAdapter2 base class that holds the list. For each item, bindItem
 * pushes the record into the binding, loads images, and sizes the cell. It then switches price,
 * promotion and badge views on the record's integer flags. Because views are recycled, each
 * visibility that a branch depends on is reset or explicitly set so that an earlier item's state
 * does not leak into the next one. The other overrides give every item the same view type and
 * layout and supply no footer layout.
 */
package cn.belreren.etao.ui.adapter.product

import android.databinding.DataBindingUtil
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.binding.ItemSamplePackageProductBinding
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils
import java.util.ArrayList

class ProductDetailAdapter2(private val productInfoList: ArrayList<ProductDetail>, val activity: AppCompatActivity) : HeaderFooterAdapter2<ProductDetail>(productInfoList) {
    override fun bindItem(baseViewHolder: BaseViewHolder2, productDetail: ProductDetail, position: Int) {
        val layoutPosition = baseViewHolder.layoutPosition
        // The item view must have been inflated through data binding with this layout, or
        // getBinding returns null and the non-null assertion throws.
        val binding = DataBindingUtil.getBinding<ItemSamplePackageProductBinding>(baseViewHolder.itemView)!!
        binding.samplePackageProduct = productDetail
        // Executing pending bindings immediately makes the bound fields visible before the manual
        // view changes below overwrite them in this same pass.
        binding.executePendingBindings()
        ImageLoader2.loadImage(productDetail.imgPath, binding.ivProductImg)
        //设置商品item的宽度
        val layoutParams = baseViewHolder.itemView.layoutParams as GridLayoutManager.LayoutParams
        // Each card is 40% of the screen width, for example 1080 px gives 432 px, and the dp
        // margin is converted to pixels for the device density.
        layoutParams.width = (AppUtils.getScreenWidth(baseViewHolder.itemView.context) * 0.4).toInt()
        layoutParams.rightMargin = AppUtils.dp2px(baseViewHolder.itemView.context, 3f)

        // A null or empty mask hides the status label rather than showing an empty one.
        if (!TextUtils.isEmpty(productDetail.mask)) {
            binding.tvProductStatus.visibility = View.VISIBLE
            binding.tvProductStatus.text = productDetail.mask
        } else {
            binding.tvProductStatus.visibility = View.GONE
        }

        binding.selfEmployedRebate.text = productDetail.rebateLabel

        //自营商品和非自营商品的价格显示
        when (productDetail.isSelfOperateGoods()) {
            1 -> {
                binding.recommendProductParam.visibility = View.INVISIBLE
                binding.recommendPerferentialPrice.visibility = View.INVISIBLE
                binding.recommendRetailPrice.visibility = View.INVISIBLE
                binding.selfEmployedRebate.visibility = View.VISIBLE
                binding.recommendTradePrice.text = String.format(baseViewHolder.itemView.context.getString(R.string.appliance_retail_price), String.format("%.2f", productDetail.parentProductDealerPurchasePrice))
                // This sellType visibility and the one in the 0 branch are always overwritten by
                // the subscript-image check further down.
                binding.sellType.visibility = View.GONE
            }
            0 -> {
                binding.recommendProductParam.visibility = View.VISIBLE
                binding.recommendPerferentialPrice.visibility = View.VISIBLE
                binding.recommendRetailPrice.visibility = View.VISIBLE
                binding.selfEmployedRebate.visibility = View.INVISIBLE
                binding.recommendTradePrice.text = String.format(baseViewHolder.itemView.context.getString(R.string.whole_price_sy), String.format("%.2f", productDetail.parentProductDealerPurchasePrice))
                binding.sellType.visibility = View.VISIBLE
            }
        }

        //促销活动信息
        binding.llProductDiscount2.visibility = View.GONE
        // Both discount rows are hidden before the switch so that only the row chosen by
        // discountStyle can end up visible.
        binding.llProductDiscount.visibility = View.GONE
        when (productDetail.activity) {
            0 -> {
                binding.activityIcon.visibility = View.GONE//原价态下
                binding.recommendTradePrice.setTextColor(activity.resources.getColor(R.color.colorPrimary))//自营商品采购价的样式
                binding.recommendActivityPrice.visibility = View.GONE//促销价的样式
                binding.llProductDiscount2.visibility = View.GONE//原价态下
                binding.llProductDiscount.visibility = View.GONE//原价态下
            }
            1 -> {
                // A blank icon URL hides the icon instead of loading nothing into a visible view.
                if (StringUtils.isNotBlank(productDetail.activityIcon)) {
                    ImageLoader2.loadIcon(productDetail.activityIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.recommendTradePrice.setTextColor(activity.resources.getColor(R.color.goods_params))//自营商品采购价的样式
                binding.recommendActivityPrice.visibility = View.VISIBLE//促销价的样式
                binding.recommendActivityPrice.text = String.format(activity.getString(R.string.activity_price), String.format("%.2f", productDetail.activePrice))//促销价
                // discountStyle 0 uses the second discount row and 1 the first; both show the same
                // discountIcon text.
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
            2 -> {
                if (StringUtils.isNotBlank(productDetail.activityIcon)) {
                    ImageLoader2.loadIcon(productDetail.activityIcon, binding.activityIcon)
                    binding.activityIcon.visibility = View.VISIBLE
                } else {
                    binding.activityIcon.visibility = View.GONE
                }
                binding.recommendTradePrice.setTextColor(activity.resources.getColor(R.color.goods_params))//自营商品采购价的样式
                binding.recommendActivityPrice.visibility = View.VISIBLE//促销价的样式
                // In state 2 the real price is not shown; a fixed "? ? ?" placeholder fills the
                // price format instead of activePrice.
                binding.recommendActivityPrice.text = String.format(activity.getString(R.string.preheat_activity_price), "? ? ?")//促销价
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
        // The listener captures this item's productId, so rebinding a recycled view replaces it
        // with the new item's id.
        binding.ivProductCart.setOnClickListener { showToast(productDetail.productId, activity, true) }

        // The badge's final visibility depends only on whether subScriptImgUrl is empty,
        // regardless of the self-operated branch above.
        if (TextUtils.isEmpty(productDetail.subScriptImgUrl)) {
            binding.sellType.visibility = View.GONE
        } else {
            binding.sellType.visibility = View.VISIBLE
            ImageLoader2.loadBadge(productDetail.subScriptImgUrl, binding.sellType)
        }

        // Only the value 1 shows the platinum badge; every other value hides it.
        if (productDetail.isPlatinum() == 1) {
            binding.vipType.visibility = View.VISIBLE
            ImageLoader2.loadBadge(productDetail.platinumIcon, binding.vipType)
        } else {
            binding.vipType.visibility = View.GONE
        }

    }

    override fun getItemType(i: Int): Int {
        // Every position returns the same constant, so all items share one view type and one
        // layout.
        return -0xa
    }

    override fun getLayoutResForType(viewType: Int): Int {
        // The layout is returned regardless of viewType; it must be the layout that generates
        // ItemSamplePackageProductBinding for the getBinding call above to succeed.
        return R.layout.item_sample_package_product
    }

    override fun getFooterLayoutId(): Int? {
        // Returning null supplies no footer layout to the base adapter.
        return null
    }
}
