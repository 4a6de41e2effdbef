/*
 * Describes one coupon the user can apply; all ten constructor values are required, with no
 * defaults.
 */
package cn.belreren.etao.bean.purchase

data class AvailableCoupon(
    val allMoney: Int,
    val condition: String,
    val couponId: String,
    val expireDescription: String,
    val interpretationRights: String,
    val money: String,
    val name: String,
    val searchPara: List<SearchPara>,
    val searchTitle: String,
    val tailMoney: Int
)
