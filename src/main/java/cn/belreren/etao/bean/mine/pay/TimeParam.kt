/*
 * Holds a beginDate and endDate string pair, both empty by default.
 */
package cn.belreren.etao.bean.mine.pay

data class TimeParam(
    val beginDate: String = "",
    val endDate: String = ""
)
