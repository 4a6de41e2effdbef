package cn.belreren.etao.bean.balance

/**
 * Immutable value type where every field has a default, so it can be built with no arguments.
 */
data class UserBalanceInfo(
    val balance: Double = 0.0,
    val locked: Boolean = false,
    val myPayActivate: Boolean = false,
    val myPayActivateBtnPic: String = "",
    val myPayActivatePic: String = "",
    val needRecharge: Boolean = false,
    val orderMoney: Double = 0.0,
    val rechargeText: String = ""
)
