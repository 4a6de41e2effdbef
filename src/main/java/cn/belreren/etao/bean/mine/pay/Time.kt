/*
 * Pairs a name with a TimeParam, plus separately mutable select and screenSelect flags.
 */
package cn.belreren.etao.bean.mine.pay

data class Time(
    val name: String,
    val param: TimeParam,
    var select: Boolean = false,
    var screenSelect: Boolean = false
)
