package cn.belreren.etao.bean.buy

/**
 * Mutable holder whose para, a list of string-keyed maps, stays null until set.
 */
class BuyFilterParams {
    var name: String = ""
    var para: List<Map<String, Any>>? = null
    var imgUrl: String = ""
    var scene: String = ""
}
