/*
 * Holds one sale order: brand, dealer, user, order identifiers, line details, a status code with
 * its description, and front, tail and total amounts.
 */
package cn.belreren.etao.bean.order

data class PrsSaleOrderBean(val brandId:String,val brandName:String,val canPayTail:Boolean,val dealerId:String,val details:List<Detail>,val frontMoney:Double,
                             val orderCode:String,val orderId:String,val orderStatus:Int,val statusDesc:String,val tailMoney:Double,val totalMoney:Double,val userId:String)
