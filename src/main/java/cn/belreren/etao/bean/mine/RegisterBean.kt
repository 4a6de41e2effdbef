/*
 * Mutable reply holder; path starts as an empty list rather than null.
 */
package cn.belreren.etao.bean.mine

/**
 * Reply with the registration guide: [path] holds the image urls, shown top to bottom.
 */
class RegisterBean {
    var code: Int = 0
    var message: String? = null
    var path: List<String> = emptyList()
}
