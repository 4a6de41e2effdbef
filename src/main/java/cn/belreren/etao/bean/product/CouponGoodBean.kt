/*
 * Holds a list of coupon products with a code and a count; the list starts empty.
 */
package cn.belreren.etao.bean.product

import java.util.Collections

class CouponGoodBean {
    var code = 0
    var data: List<CouponProduct> = Collections.emptyList()
    var count = 0
}
