package cn.belreren.etao.bean.order

/*
 * 凭证传递的数据
 */
data class Voucher(val path: String = "", val name: String = "")
