/*
 * Mutable holder of one delayed-delivery notice.
 */
package cn.belreren.etao.bean.message

/**
 * One delayed-delivery notification; a tap opens the order [orderId].
 */
class DelayedNotificationBean {
    /**
     * Starts as an empty string rather than null.
     */
    var orderId: String = ""
    var orderCode: String? = null
    var content: String? = null
    /** Time of the notification in milliseconds since the epoch. */
    var createTime: Long = 0
}
