/*
 * One product line in an order request; count stays at -1 until it is set.
 */
package cn.belreren.etao.bean.purchase

class CreateorderProducts {
    var brandRemark: String = ""
    var count: Int = -1
    var productId: String = ""
    var productRemark: String = ""
}
