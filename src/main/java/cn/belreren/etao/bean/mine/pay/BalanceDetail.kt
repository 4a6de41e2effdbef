/*
 * Response wrapping one balance detail record with a status code and message.
 */
package cn.belreren.etao.bean.mine.pay

data class BalanceDetail(
    val code: Int,
    val data: DetailsBalance,
    val message: String
)
