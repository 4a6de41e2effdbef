package cn.belreren.etao.bean

/**
 * Generic reply of the backend: [code] (200 on success), the payload [data] and a [message].
 * Read-only, so callers can smart-cast [data] after a null check; Gson fills the fields.
 */
class RespMsg<T>(val code: Int = 0, val data: T? = null, val message: String? = null)
