package cn.belreren.etao.bean.order

/**
 * 线下订单数量
 */
data class OfflineCount(val all: Int = 0,
                        val waitpay: Int = 0,
                        val waitdeliver: Int = 0,
                        val delivered: Int = 0,
                        val completed: Int = 0,
                        val closed: Int = 0)
