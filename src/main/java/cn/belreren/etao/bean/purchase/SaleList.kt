/*
 * Mutable pair of product id and quantity for a sale.
 */
package cn.belreren.etao.bean.purchase

class SaleList {

    /**
     * productId : 1708111254011
     * count : 1
     */

    var productId: String = ""
    var count: Int = 0
}
