/*
 * Immutable key-value pair with value equality from data class.
 */
package cn.belreren.etao.bean.purchase

data class SearchPara(val key:String,val value:String)
