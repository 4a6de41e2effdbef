/*
 * Mutable reply holder whose untyped data field accepts any JSON value.
 */
package cn.belreren.etao.bean.mine.pay

/**
 * Reply of the activation-code check: [code] 200 when the code is right, 400 when it is wrong.
 */
class CodeResult {
    var code: Int = 0
    var message: String? = null
    var data: Any? = null
}
