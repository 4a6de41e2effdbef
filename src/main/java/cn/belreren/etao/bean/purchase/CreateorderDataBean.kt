/*
 * Order-creation response carrying a status code, a message and a Data that holds the orderId.
 */
package cn.belreren.etao.bean.purchase

data class CreateorderDataBean(
    val code: Int,
    val data: Data,
    val message: String
)
