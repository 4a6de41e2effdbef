/*
 * Serializable carrier of mostly nullable string parameters. It also holds template fields whose
 * sample values are shown in the comment above them, and a nested Serializable Img type for image
 * entries.
 */
package cn.belreren.etao.bean.home

import java.io.Serializable

class ParaBean : Serializable {
    var etbCode: String? = null
    var etaobaoName: String? = null
    var etaobaoId: String? = null
    var appKey: String? = null
    var uri: String? = null
    var key: String? = null
    var value: String? = null
    var uid: String? = null
    var storeName: String? = null
    var addressId: String? = null

    var productid: String? = null

    /**
     * imgs : [{"path":"/store/data/image/20180731/20180731170305888327.png","allowDelete":0}]
     * templateId : 2ea98c62e5b947198e4c61806bf54d8b
     * bg : #f4ece2
     * brandId : 1806144725264699
     * brandName
     * brandLogo : /store/data/image/20180731/20180731170305888327.png
     * remark : 备注
     */

    val templateId: String = ""
    /**
     * bg is the only var in this template group; the rest are vals that default to empty strings.
     */
    var bg: String = ""
    val brandId: String = ""
    val brandName: String = ""
    val brandLogo: String = ""
    val remark: String = ""
    /**
     * imgs starts as an empty list but is typed nullable, so readers still need a null check.
     */
    val imgs: List<Img>? = emptyList()

    /**
     * Only code inside this class can assign orderMoney, so outside callers can only read it.
     */
    var orderMoney: Double = 0.toDouble()
        private set

    var carts: List<Carts>? = null

    /**
     * path : /store/data/image/20180731/20180731170305888327.png
     * allowDelete : 0
     */
    data class Img(val allowDelete: Int = 0, val path: String = "") : Serializable
}
