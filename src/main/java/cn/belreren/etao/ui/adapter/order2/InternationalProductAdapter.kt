/*
 * Shows FilterProduct items as fixed-size product cards in a horizontal-style list built on
 * HeaderFooterAdapter2, with a footer sized the same way. Each card and the footer are set to 40%
 * of the screen width and 30% of the screen height. bindItem first resets both discount rows to
 * hidden. It then picks the price colour, activity badge and activity price text from the activity
 * code and discountType. Next it sets the corner and platinum badges, applies data binding and
 * loads the product image. A tap on the card hands the product id to showToast.
 */
package cn.belreren.etao.ui.adapter.order2

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.ProductItemBindingBase
import cn.belreren.etao.bean.product.FilterProduct
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ImageLoader2
import cn.belreren.etao.utils.StringUtils

/**
 * The products list must be non-null, because the !! throws as soon as the adapter is constructed
 * with null.
 */
class InternationalProductAdapter(
        private var products: ArrayList<FilterProduct>?,
        val context: Context
): HeaderFooterAdapter2<FilterProduct>(products!!){
    override fun bindItem(baseViewHolder: BaseViewHolder2, etaoProduct: FilterProduct, position: Int) {
        val pos = baseViewHolder.layoutPosition
        // The item view must already carry a ProductItemBindingBase binding, or the !! throws.
        val baseBinding = DataBindingUtil.getBinding<ProductItemBindingBase>(baseViewHolder.itemView)!!
        val params = baseBinding.root.layoutParams as RecyclerView.LayoutParams
        // Mutates the holder's existing layout params, so each card gets the same size. For
        // example, a 1080x1920 screen gives cards 432 px wide and 576 px high.
        params.width = (AppUtils.getScreenWidth(baseViewHolder.itemView.context) * 0.4).toInt()
        params.height = (AppUtils.getScreenHeight(baseViewHolder.itemView.context) * 0.3).toInt()
        // Views are recycled, so the status label is explicitly hidden when mask is empty;
        // otherwise a previous product's text would stay visible.
        if (!TextUtils.isEmpty(etaoProduct.mask)) {
            baseBinding.tvProductStatus.visibility = View.VISIBLE
            baseBinding.tvProductStatus.text = etaoProduct.mask
        } else {
            baseBinding.tvProductStatus.visibility = View.GONE
        }
        // Both discount rows start hidden, so at most one is turned on later. They stay hidden
        // when activity is null, is "0", or discountType is 2 or anything else.
        baseBinding.llProductDiscount2.visibility = View.GONE
        baseBinding.llProductDiscount.visibility = View.GONE
        if (etaoProduct.activity != null) {
            // Activity codes: "0" shows the plain purchase price with no badge or activity price.
            // "1" greys the normal price and shows activePrice through the activity_price format.
            // "2" does the same, but fills the preheat format with a placeholder instead of a
            // price.
            when (etaoProduct.activity) {
                "0" -> {
                    baseBinding.activityIcon.visibility = View.GONE
                    baseBinding.tvProductPrice.setTextColor(baseViewHolder.itemView.context.resources.getColor(R.color.purchase_price))
                    baseBinding.recommendActivityPrice.visibility = View.GONE
                }
                "1" -> {
                    // The activity badge is loaded only when activeIcon has non-blank text, and
                    // hidden otherwise.
                    if (StringUtils.isNotBlank(etaoProduct.activeIcon)) {
                        ImageLoader2.displayImage(etaoProduct.activeIcon, baseBinding.activityIcon)
                        baseBinding.activityIcon.visibility = View.VISIBLE
                    } else {
                        baseBinding.activityIcon.visibility = View.GONE
                    }
                    baseBinding.tvProductPrice.setTextColor(baseViewHolder.itemView.context.resources.getColor(R.color.price_grey))
                    baseBinding.recommendActivityPrice.visibility = View.VISIBLE
                    baseBinding.recommendActivityPrice.text = String.format(baseViewHolder.itemView.context.resources.getString(R.string.activity_price), etaoProduct.activePrice)
                    // discountType 1 fills the first discount row and 0 fills the second. Case 2
                    // repeats the reset from above, and any other value leaves both hidden.
                    when (etaoProduct.discountType) {
                        1 -> {
                            baseBinding.llProductDiscount.visibility = View.VISIBLE
                            baseBinding.tvProductDiscount.text = etaoProduct.discountIcon

                        }
                        0 -> {
                            baseBinding.llProductDiscount2.visibility = View.VISIBLE
                            baseBinding.tvProductDiscount2.text = etaoProduct.discountIcon
                        }
                        2 -> {
                            baseBinding.llProductDiscount2.visibility = View.GONE
                            baseBinding.llProductDiscount.visibility = View.GONE
                        }
                    }
                }
                "2" -> {
                    if (StringUtils.isNotBlank(etaoProduct.activeIcon)) {
                        ImageLoader2.displayImage(etaoProduct.activeIcon, baseBinding.activityIcon)
                        baseBinding.activityIcon.visibility = View.VISIBLE
                    } else {
                        baseBinding.activityIcon.visibility = View.GONE
                    }
                    baseBinding.tvProductPrice.setTextColor(baseViewHolder.itemView.context.resources.getColor(R.color.price_grey))
                    baseBinding.recommendActivityPrice.visibility = View.VISIBLE
                    // In the preheat case no real price is known, so a fixed placeholder is
                    // formatted into the label.
                    baseBinding.recommendActivityPrice.text = String.format(baseViewHolder.itemView.context.resources.getString(R.string.preheat_activity_price), "? ? ?")
                    when (etaoProduct.discountType) {
                        1 -> {
                            baseBinding.llProductDiscount.visibility = View.VISIBLE
                            baseBinding.tvProductDiscount.text = etaoProduct.discountIcon

                        }

                        0 -> {
                            baseBinding.llProductDiscount2.visibility = View.VISIBLE
                            baseBinding.tvProductDiscount2.text = etaoProduct.discountIcon
                        }
                        2 -> {
                            baseBinding.llProductDiscount2.visibility = View.GONE
                            baseBinding.llProductDiscount.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // The corner badge shows only when subScriptImgUrl is non-empty.
        if (TextUtils.isEmpty(etaoProduct.subScriptImgUrl)) {
            baseBinding.typeIv.visibility = View.GONE
        } else {
            baseBinding.typeIv.visibility = View.VISIBLE
            ImageLoader2.displayIcon(etaoProduct.subScriptImgUrl, baseBinding.typeIv)
        }
        // The platinum badge appears only when isPlatinum is exactly 1; any other value hides it.
        if (etaoProduct.isPlatinum == 1){
            baseBinding.vipIv.visibility = View.VISIBLE
            ImageLoader2.displayIcon(etaoProduct.platinumIcon, baseBinding.vipIv)
        }else{
            baseBinding.vipIv.visibility = View.GONE
        }

        // executePendingBindings applies the binding expressions right away, so the card is
        // complete before it is drawn rather than a frame later.
        baseBinding.setProduct(etaoProduct)
        baseBinding.executePendingBindings()
        ImageLoader2.displayProductImage(etaoProduct.imgPath, baseBinding.ivProduct)
        baseBinding.layoutRoot.setOnClickListener {
            showToast(etaoProduct.productId, context, false)
        }
    }

    /**
     * Every position reports the same item type, -10.
     */
    override fun getItemType(position: Int): Int = -10
    override fun getFooterLayoutId(): Int? = R.layout.item_international_footview
    override fun getLayoutResForType(position: Int): Int = R.layout.item_international_product
    /**
     * The footer gets the same 0.4 and 0.3 screen fractions as the cards, so it lines up with
     * them.
     */
    override fun bindFooter(holder: BaseViewHolder2, position: Int) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.width = (AppUtils.getScreenWidth(holder.itemView.context) * 0.4).toInt()
        params.height = (AppUtils.getScreenHeight(holder.itemView.context) * 0.3).toInt()
    }


}
