/*
 * Amount filter option with a display name, its range parameters and two independent selection
 * flags.
 */
package cn.belreren.etao.bean.mine.pay

data class Money(
    val name: String,
    val param: MoneyParam,
    //账号明细，金额筛选以后是否被选中的标志
    var select: Boolean = false,
    var screenSelect: Boolean = false
)
