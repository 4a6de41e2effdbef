/*
 * Mutable order-creation request; the ids default to empty strings and products stays null until
 * assigned.
 */
package cn.belreren.etao.bean.purchase

class CreateorderAddBean {
    var addressId: String = ""
    var couponId: String = ""
    var logisticsId: String = ""
    var products: List<CreateorderProducts>? = null
}
