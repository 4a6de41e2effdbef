/*
 * Mutable holder of a code, a message and an optional string-to-string map.
 */
package cn.belreren.etao.bean.login

class UserAccountResponse {
    var code = 0
    var para: Map<String, String>? =null
    var message = ""
}
