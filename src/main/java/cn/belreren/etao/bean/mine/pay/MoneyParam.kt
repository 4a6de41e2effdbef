/*
 * Minimum and maximum amount bounds kept as strings, both defaulting to empty.
 */
package cn.belreren.etao.bean.mine.pay

data class MoneyParam(
    val maxAmount: String = "",
    val minAmount: String = ""
)
