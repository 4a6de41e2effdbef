/*
 * Holds one discount label: an integer type code and its display text.
 */
package cn.belreren.etao.bean.product

class CouponType {
    var type = 0
    var text: String = ""
}
