/*
 * Carries an order id and payment password, both defaulting to empty.
 */
package cn.belreren.etao.bean.purchase

class PreSellParam {
    var orderId:String=""//预售商品属性id
    var payPwd:String=""//支付密码
}
