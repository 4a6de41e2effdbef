package cn.belreren.etao.bean

/**
 * Generic reply of the backend: [code] (200 on success), the payload [data] and a [message].
 */
class RespMsg<T> {
    var code: Int = 0
    var data: T? = null
    var message: String? = null
}
