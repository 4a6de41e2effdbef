package cn.belreren.etao.bean.balance

/**
 * Immutable result holding a tips string and two flags, all defaulted.
 */
data class RespPayBalance(
    val errorTips: String = "",
    val locked: Boolean = false,
    val passwordError: Boolean = false
)
