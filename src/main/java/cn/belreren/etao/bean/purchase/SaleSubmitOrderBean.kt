package cn.belreren.etao.bean.purchase

import cn.belreren.etao.bean.mine.CashCouponBean.ItemBean.CouponsBean

import java.util.ArrayList

/**
 * 预售下单界面Bean
 */
data class SaleSubmitOrderBean(
        val allMoney: Double,
        val availableCoupons: ArrayList<CouponsBean>,
        val couponInfoVisible: Int,
        val frontMoney: Double,
        val products: List<ProductInfo>,
        val tailMoney: Double,
        val tailMoneyDesc: String,
        val unavailableCoupons: ArrayList<CouponsBean>
)
