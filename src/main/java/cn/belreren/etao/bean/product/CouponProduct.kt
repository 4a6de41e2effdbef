/*
 * Mutable product record extending MyTrackSuper, with identifiers, image path, spec, several price
 * fields, icon paths and discount labels.
 */
package cn.belreren.etao.bean.product

import cn.belreren.etao.bean.mine.MyTrackSuper
import java.util.Collections

class CouponProduct: MyTrackSuper() {
    var activeIcon: String? = null
    var activePrice = 0.0
    var delearPurchasePrice = 0.0
    var imgPath: String? = null
    var mallSalePrice = 0.0
    var productId: String? = null
    var productName: String? = null
    var productPrice = 0.0
    var productSpec: String? = null
    /**
     * These two flags are nullable Ints defaulting to 0 rather than Booleans.
     */
    var hasVideo: Int? = 0
    var activity: Int?= 0
    /**
     * Defaults to the shared immutable empty list, so assign a new list instead of adding to it.
     */
    var discountLabels: List<CouponType> = Collections.emptyList()
    var bdbIcon: String = ""
}
