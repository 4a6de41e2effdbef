/*
 * Holds an option's text, extra text, integer value, and mutable select and custom flags.
 */
package cn.belreren.etao.bean.mine.pay

data class OptionsData(
    val text: String,
    val exText: String,
    val value: Int,
    var select: Boolean = false,
    var custom: Boolean = false
)
