/*
 * Mutable account and password pair, both defaulting to empty strings.
 */
package cn.belreren.etao.bean.login

class LoginRequest {
    var account: String = ""
    var password: String = ""
}
