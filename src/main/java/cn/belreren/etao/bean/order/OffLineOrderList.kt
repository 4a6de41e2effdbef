/*
 * Holds one order record as an immutable data class whose constructor properties all carry
 * defaults, so any field left out is an empty string, zero or empty list rather than null.
 */
package cn.belreren.etao.bean.order

/**
 * Because every parameter has a default, Kotlin on the JVM also generates a no-argument
 * constructor, and equals, hashCode, copy and toString cover all of these properties.
 */
data class OffLineOrderList(
    val orderId: String = "",
    val orderCode: String = "",
    val userId: String = "",
    val brandId: String = "",
    val sGuide: String = "",
    val orderMoney: Double = 0.toDouble(),
    val payStatus: Int = 0,
    val orderStatus: Int = 0,
    val orderStatusDesc: String = "",
    val addDate: Long = 0,
    val onlinePayDate: Long = 0,
    val confirmDate: Long = 0,
    val deliveryDate: Long = 0,
    val completionDate: Long = 0,
    val cancelDate: Long = 0,
    val receiver: String = "",
    val address: String = "",
    val phone: String = "",
    val logisticsName: String = "",
    val invoiceNo: String = "",
    val deliverQty: Int = 0,
    val remark: String = "",
    val brandName: String = "",
    val canRemindDeliver: Int = 0,
    val canOperateOrder: Int = 0,
    val actualPayMoney: Double = 0.toDouble(),
    val purchaseMoney: Double = 0.toDouble(),
    val advanceMoney: Double = 0.toDouble(),
    val vouchers: List<Voucher> = emptyList(),
    val settleStatus: Int = 0,
    val status: Int = 0,
    val imgs: List<String> = emptyList()
)
