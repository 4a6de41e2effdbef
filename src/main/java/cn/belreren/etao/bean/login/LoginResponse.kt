/*
 * Immutable result pairing code and message with token, User and expiry.
 */
package cn.belreren.etao.bean.login

data class LoginResponse(
    val code: Int,
    val message: String,
    val token: String,
    val user: User,
    val expiretime: String
)
