/*
 * Response wrapper with a status code, optional message and consumption records, which default to
 * an empty list.
 */
package cn.belreren.etao.bean.mine

import java.util.Collections

/**
 * 消费明细
 */
class ConsumptionBean {
    var code: Int = 0
    var message: String? = null
    var data: List<ConsumpItem> = Collections.emptyList()
}
