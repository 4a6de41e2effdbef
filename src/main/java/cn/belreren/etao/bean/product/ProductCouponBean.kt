/*
 * Holds a product's coupon entries; each has action and take-coupon texts, a jump address and a
 * flag that is BUY_NO or BUY_YES.
 */
package cn.belreren.etao.bean.product

// 商品优惠券
class ProductCouponBean {

    var coupons: List<CouponBean>? = null

    class CouponBean {
        companion object {
            const val BUY_NO = 1
            const val BUY_YES = 2
        }

        var actionText: String = ""
        var takeCouponText: String? = null
        var takeCouponUrl: String? = null// 点击后跳转的地址
        var showTakeCoupon: Int = BUY_NO// 是否购优惠券
    }
}
