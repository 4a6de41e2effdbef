/*
 * Shows a list of coupons with a single card layout. In select mode, each card gets a tinted
 * background and a visible selection image. getItemType always reports viewTypeCoupon,
 * getLayoutResForType maps it to the coupon list layout, and bindItem passes matching rows to
 * bindCouponCard. bindCouponCard fills the card from the bean and loads its logo and a type icon.
 */
package cn.belreren.etao.ui.adapter.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.view.View
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseViewHolder2
import cn.belreren.etao.base.HeaderFooterAdapter2
import cn.belreren.etao.binding.CouponBinding2
import cn.belreren.etao.bean.mine.NewCouponsBean
import cn.belreren.etao.utils.ImageLoader2
import com.bumptech.glide.Glide

/**
 * coupons is forced non-null when passed to the base adapter, so a null list throws during
 * construction.
 */
class NewCouponAdapter(private var coupons: ArrayList<NewCouponsBean>?, private var mContext: Context, private var selectMode: Boolean)
    : HeaderFooterAdapter2<NewCouponsBean>(coupons!!) {

    private val viewTypeCoupon = 1

    override fun bindItem(baseViewHolder: BaseViewHolder2, newCouponsBean: NewCouponsBean, position: Int) {
        // Only the value equal to viewTypeCoupon binds a card; any other value leaves the view
        // unbound.
        when (position) {
            viewTypeCoupon -> bindCouponCard(baseViewHolder, newCouponsBean, position)
        }
    }

    override fun getItemType(position: Int): Int {
        return viewTypeCoupon
    }

    /**
     * Types other than viewTypeCoupon get -1, which is not a layout resource.
     */
    override fun getLayoutResForType(position: Int): Int {
        when {
            position == viewTypeCoupon -> return R.layout.item_coupon_list
        }
        return -1
    }

    override fun getFooterLayoutId(): Int? {
        return null
    }

    @SuppressLint("ResourceAsColor")
    private fun bindCouponCard(baseViewHolder: BaseViewHolder2, bean: NewCouponsBean, position: Int) {
        // Assumes the item view already carries a CouponBinding2. The non-null assertion and the
        // cast fail on any other view.
        val fo = DataBindingUtil.getBinding<ViewDataBinding>(baseViewHolder.itemView)!! as CouponBinding2
        fo.coupon = bean
        ImageLoader2.loadImage(bean.logo, fo.logoImage)
        // selectMode is fixed at construction, so every card shares the same background and
        // selection-image visibility.
        if (selectMode) {
            fo.couponLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_bg_coupon2))
            fo.selectImage.visibility = View.VISIBLE
        } else {
            fo.couponLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            fo.selectImage.visibility = View.GONE
        }
        val type = bean.type
        val typeImage = fo.typeImage
        // Only types 1 to 3 load an icon. Other types leave typeImage showing whatever it held
        // before.
        when {
            type == 1 -> {
                Glide.with(typeImage?.context).load(R.drawable.icon_coupon_1).into(typeImage)
            }
            type == 2 -> {
                Glide.with(typeImage?.context).load(R.drawable.icon_coupon_2).into(typeImage)
            }
            type == 3 -> {
                Glide.with(typeImage?.context).load(R.drawable.icon_coupon_3).into(typeImage)
            }
        }
        fo.executePendingBindings()
    }
}
