package cn.belreren.etao.bean.mine.pay

/**
 * 账号明细关键字
 */
data class KeyWord(
    val code: Int,
    val data: DataList,
    val message: String
)
