/*
 * Mutable reply holder that carries its own code, message and data, unlike the RespMsg wrapper.
 */
package cn.belreren.etao.bean.mine

/**
 * Reply of the coupon-centre type list: each [DataBean] is one tab, [DataBean.type] is sent back
 * when the coupons of that tab are requested.
 */
class CouponType {
    var code: Int = 0
    var message: String? = null
    var data: List<DataBean>? = null

    /**
     * One tab entry; name starts null and type starts 0.
     */
    class DataBean {
        var name: String? = null
        var type: Int = 0
    }
}
