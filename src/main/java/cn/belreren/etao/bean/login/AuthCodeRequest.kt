/*
 * Mutable holder for an account, mobile code, phone and type value.
 */
package cn.belreren.etao.bean.login

class AuthCodeRequest {
    var account: String = ""
    var mobilecode: String? = null
    var mobilephone: String? = null
    var type: Int? = null
}
