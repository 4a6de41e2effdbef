/*
 * Immutable record of one product entry with count, price, discount, images and flags; being a
 * data class, it compares by value and supports copy().
 */
package cn.belreren.etao.bean.order

data class Detail(
    val count: Int,
    val discount: Double,
    val hasVideo: Boolean,
    val isPlatinum: Boolean, //是否白金
    val platinumIcon: String,
    val price: Double,
    val productId: String,
    val productImg: String,
    val productName: String,
    val subScriptImg: String,
    val whd: String
)
