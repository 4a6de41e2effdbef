/*
 * Wraps a single nullable type string, which defaults to null when omitted.
 */
package cn.belreren.etao.bean.mine.pay

data class TypeParam(
    val type: String? = null
)
