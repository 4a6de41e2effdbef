/*
 * Open mutable holder whose code, interval and expire stay null until set, while status starts at
 * zero.
 */
package cn.belreren.etao.bean

open class ResponseMessage {
    var status: Int = 0
    var message: String = ""
    var code: Int? = null
    var interval: Long? = null
    var url: String = ""
    var expire: Int? = null
    var path: String = ""
}
