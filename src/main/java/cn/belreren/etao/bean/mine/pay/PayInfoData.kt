/*
 * Mutable holder whose activation flags default to false and whose balance, coupon and picture
 * strings default to empty.
 */
package cn.belreren.etao.bean.mine.pay

class PayInfoData {
    var activate: Boolean = false
    var showActivatePic: Boolean = false
    var balance: String = ""
    var offlineCoupons: String = ""
    var activatePic: String = ""
}
