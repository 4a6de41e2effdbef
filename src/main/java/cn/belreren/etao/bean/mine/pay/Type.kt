/*
 * Pairs a name with a TypeParam, plus separately mutable select and screenSelect flags.
 */
package cn.belreren.etao.bean.mine.pay

data class Type(
    val name: String = "",
    val param: TypeParam,
    var select: Boolean = false,
    var screenSelect: Boolean = false
)
