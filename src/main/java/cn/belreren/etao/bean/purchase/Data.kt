/*
 * Payload of CreateorderDataBean, holding only the id of the created order.
 */
package cn.belreren.etao.bean.purchase

data class Data(
    val orderId: String
)
