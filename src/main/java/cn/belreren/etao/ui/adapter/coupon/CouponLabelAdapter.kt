/*
 * Shows a product's coupon labels as a list of styled chips, using one view type, the
 * item_coupon_product_detail layout and no footer. bindItem sends every item to bindCoupon. There,
 * the label's type picks a red, orange or blue set of colours and drawables, and its took flag
 * picks the claimed or the unclaimed suffix; type 4 gets a fixed text instead. A tap on a chip
 * goes to the base class click listener with the chip's position and no payload.
 */
package cn.belreren.etao.ui.adapter.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.product.ProductDetailBean
import cn.belreren.etao.binding.CouponItemBinding3

/**
 * The list is force-unwrapped here, so passing null throws during construction.
 */
class CouponLabelAdapter(var coupons:ArrayList<ProductDetailBean.NewCouponLabelsBean>?,private var mContext: Context) :
    HeaderFooterAdapter2<ProductDetailBean.NewCouponLabelsBean>(coupons!!) {
    private val itemType = 1

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    private fun bindCoupon(holder: BaseViewHolder2, bean: ProductDetailBean.NewCouponLabelsBean, position: Int) {
        val binding = DataBindingUtil.getBinding<CouponItemBinding3>(holder.itemView)!!
        // This shadows the parameter with the holder's layout position read at bind time; the
        // click listener below reports this captured value, not the position at tap time.
        val position :Int=holder.layoutPosition
        when(bean.type){
            1 ->{
                // took is force-unwrapped for types 1 to 3, so a label of those types with a null
                // took throws while binding. True gives the claimed suffix, a coloured text and
                // the drawable ending in 0; false gives the unclaimed suffix, white text and the
                // drawable ending in 1.
                if (bean.took!!) {
                    binding.couponText.text = bean.discountDesc + "   "+ "已领取"
                    binding.couponText.setTextColor(Color.parseColor("#FF3C3E"))
                    binding.backgroundImage.setBackgroundResource(R.drawable.bg_coupon_red0)
                } else {
                    binding.couponText.text = bean.discountDesc + "   "+ "领取"
                    binding.couponText.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.backgroundImage.setBackgroundResource(R.drawable.bg_coupon_red1)
                }
            }
            2 ->{
                if (bean.took!!) {

                    binding.couponText.text =bean.discountDesc + "   "+ "已领取"
                    binding.couponText.setTextColor(Color.parseColor("#FE781E"))
                    binding.backgroundImage.setBackgroundResource(R.drawable.bg_coupon_orange0)
                } else {
                    binding.couponText.text = bean.discountDesc + "   "+ "领取"
                    binding.couponText.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.backgroundImage.setBackgroundResource(R.drawable.bg_coupon_orange1)
                }
            }
            3 ->{
                if (bean.took!!) {
                    binding.couponText.text = bean.discountDesc + "   "+ "已领取"
                    binding.couponText.setTextColor(Color.parseColor("#82BDFB"))
                    binding.backgroundImage.setBackgroundResource(R.drawable.bg_coupon_blue0)
                } else {
                    binding.couponText.text = bean.discountDesc + "   "+ "领取"
                    binding.couponText.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.backgroundImage.setBackgroundResource(R.drawable.bg_coupon_blue1)
                }
            }
            // Type 4 sets only the text, and a type outside 1 to 4 matches no branch.
            4 ->{
                binding.couponText.text = "全场券"
            }
        }
        binding.root.setOnClickListener {
            getClickListener()?.onClick(
                binding.root
                , position, null
            )
        }
        // Applies pending binding changes now instead of at the next frame, so a reused view shows
        // this item's state immediately.
        binding.executePendingBindings()

    }

    override fun bindItem(
        baseViewHolder: BaseViewHolder2,
        newCouponsBean: ProductDetailBean.NewCouponLabelsBean,
        position: Int
    ) {
        // The third argument is the view type from getItemType (always itemType), so every item
        // reaches bindCoupon.
        when (position) {
            itemType -> bindCoupon(baseViewHolder, newCouponsBean, position)
        }
    }

    override fun getItemType(position: Int): Int {
        return itemType
    }
    /**
     * Any view type other than itemType maps to -1, which getItemType here never returns.
     */
    override fun getLayoutResForType(viewType: Int): Int {
        return when (viewType) {
            itemType -> R.layout.item_coupon_product_detail
            else -> -1
        }
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }
}
