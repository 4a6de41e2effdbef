/*
 * Immutable data holder for one product line: brand, product identity and images, a count,
 * delivery date, three prices and whd.
 */
package cn.belreren.etao.bean.purchase

data class ProductInfo (
        val brandId: String,
        val brandName: String,
        val count: Int,
        val deliveryDate: String,
        val mallSalePrice: Double,
        val preSalePrice: Double,
        val productId: String,
        val productImg: String,
        val productName: String,
        val productNum: String,
        val productPrice: Double,
        val subScriptImg: String,
        val whd: String
)
