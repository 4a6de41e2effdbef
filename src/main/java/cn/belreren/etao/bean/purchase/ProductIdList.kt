/*
 * Carries a nullable list of id strings with a payment password.
 */
package cn.belreren.etao.bean.purchase

import java.util.ArrayList

class ProductIdList {
    var idlist:ArrayList<String>?=null//预售商品属性id
    var payPwd:String=""//支付密码
}
