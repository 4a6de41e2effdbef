/*
 * Binds coupon entries from a list of ReceiveCoupon.DataBean into data-bound rows inside
 * HeaderFooterAdapter2, which holds the list and calls bindItem, getItemType and
 * getLayoutResForType. Every row reports the same type, couponViewType, and uses the
 * item_receive_coupon_brand layout. bindCoupon fills a row in a fixed order: the bean and logo,
 * then the button from took, the type icon, the status and finally checkMode, and each later step
 * may overwrite what an earlier one set. Taps go to the click listener held by the base class, and
 * only rows with status 0 get one.
 */
package cn.belreren.etao.ui.adapter.coupon

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.bean.mine.ReceiveCoupon
import cn.belreren.etao.binding.CouponItemBaseBinding2
import cn.belreren.etao.utils.ImageLoader2
import com.bumptech.glide.Glide

/**
 * checkMode is fixed for the whole adapter; when it is null or not 0, 1 or 2, ivCheck and the row
 * background stay as the status step left them.
 */
class ReceiveCouponAdapter(
        val dataList: ArrayList<ReceiveCoupon.DataBean>,
        private val context: Context,
        private val checkMode: Int?
) : HeaderFooterAdapter2<ReceiveCoupon.DataBean>(dataList) {

    /**
     * The only view type: getItemType returns it for every position and getLayoutResForType maps
     * it to the coupon layout.
     */
    private val couponViewType = 1

    override fun bindItem(holder: BaseViewHolder2, item: ReceiveCoupon.DataBean, position: Int) {
        when (position) {
            couponViewType -> bindCoupon(holder, item, position)
        }
    }

    private fun bindCoupon(holder: BaseViewHolder2, bean: ReceiveCoupon.DataBean, position: Int) {
        //绑定数据
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)!!
        val couponBinding = binding as CouponItemBaseBinding2
        couponBinding.setCoupon(bean)
        //加载店铺logo
        ImageLoader2.loadLogo(bean.logo, couponBinding.ivLogo)
        //设置按钮文字及背景
        if (bean.took) {
            couponBinding.btnCoupon.text = "立即使用"
            couponBinding.btnCoupon.setBackgroundResource(R.drawable.bg_coupon_red)
        } else {
            couponBinding.btnCoupon.text = "立即领取"
            couponBinding.btnCoupon.setBackgroundResource(R.drawable.bg_coupon_orange)
        }
        //设置优惠券子类型图标
        when (bean.type) {
            // Types other than 1, 2 and 3 leave ivType untouched.
            1 -> {
                Glide.with(couponBinding.ivType?.context)
                        .load(R.drawable.icon_coupon_1)
                        .into(couponBinding.ivType)
            }
            2 -> {
                Glide.with(couponBinding.ivType?.context)
                        .load(R.drawable.icon_coupon_2)
                        .into(couponBinding.ivType)
            }
            3 -> {
                Glide.with(couponBinding.ivType?.context)
                        .load(R.drawable.icon_coupon_3)
                        .into(couponBinding.ivType)
            }
        }
        //判断优惠券当前状态
        //0为可领取，1为已使用,2为过期,3禁用
        couponBinding.clRoot.setOnClickListener(null)
        when (bean.status) {
            // The click listener is attached only for status 0 and only if clickListener is
            // already set at bind time; it is cleared on every bind, so a recycled view shown for
            // another status has no listener from an earlier bind.
            0 -> {
                //设置点击事件
                if (getClickListener() != null) {
                    couponBinding.clRoot.setOnClickListener {
                        getClickListener()!!.onClick(couponBinding.clRoot, holder.adapterPosition, couponBinding.btnCoupon)
                    }
                }
                // Status 0 hides the state stamp that statuses 1 to 3 show, so a reused row does
                // not keep a stamp from an earlier bind.
                couponBinding.ivStateIcon.visibility = View.GONE
                couponBinding.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_coupon1))
            }
            1 -> {
                couponBinding.btnCoupon.setBackgroundResource(R.drawable.bg_coupon_ccc)
                couponBinding.btnCoupon.text = "已使用"
                couponBinding.ivStateIcon.visibility = View.VISIBLE
                ImageLoader2.loadImage(R.drawable.icon_coupon_used, couponBinding.ivStateIcon)
                couponBinding.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_coupon2))
            }
            2 -> {
                couponBinding.btnCoupon.setBackgroundResource(R.drawable.bg_coupon_ccc)
                couponBinding.btnCoupon.text = "已过期"
                couponBinding.ivStateIcon.visibility = View.VISIBLE
                ImageLoader2.loadImage(R.drawable.icon_coupon_expired, couponBinding.ivStateIcon)
                couponBinding.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_coupon3))
            }
            3 -> {
                couponBinding.btnCoupon.setBackgroundResource(R.drawable.bg_coupon_ccc)
                couponBinding.btnCoupon.text = "已禁用"
                couponBinding.ivStateIcon.visibility = View.VISIBLE
                ImageLoader2.loadImage(R.drawable.icon_coupon_disable, couponBinding.ivStateIcon)
                // Expired and disabled share color_bg_coupon3 and differ only in button text and
                // stamp image.
                couponBinding.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_coupon3))
            }
        }
        //设置Item状态
        when (checkMode) {
            // This runs after the status step, so for checkMode 0, 1 or 2 its background wins; for
            // example, status 2 with checkMode 1 ends on color_bg_coupon2, not color_bg_coupon3.
            // Only mode 1 shows ivCheck.
            0 -> {
                couponBinding.ivCheck.visibility = View.GONE
                couponBinding.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_coupon1))
            }
            1 -> {
                couponBinding.ivCheck.visibility = View.VISIBLE
                couponBinding.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_coupon2))
            }
            2 -> {
                couponBinding.ivCheck.visibility = View.GONE
                couponBinding.clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_coupon3))
            }
        }
        // Applies the coupon set through setCoupon right away instead of on the next frame, so the
        // bound fields are in place before the row is measured.
        couponBinding.executePendingBindings()
    }

    override fun getItemType(position: Int): Int {
        return couponViewType
    }

    override fun getLayoutResForType(position: Int): Int {
        return when (position) {
            couponViewType -> R.layout.item_receive_coupon_brand
            else -> -1
        }
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

}
