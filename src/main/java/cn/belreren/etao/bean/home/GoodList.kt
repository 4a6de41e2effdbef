/*
 * Holds one product record built on MyTrackSuper, with most fields as nullable strings. The
 * productPrice, dealerPrice and mallSalePrice getters reformat their stored text to two decimals
 * on every read, and return an empty string when the stored value is null or empty.
 */
package cn.belreren.etao.bean.home

import android.text.TextUtils
import cn.belreren.etao.bean.mine.MyTrackSuper
import java.text.DecimalFormat

class GoodList : MyTrackSuper() {
    var type: String? = null
    var furnitureLabel: String? = null
    var productId: String? = null
    var productName: String? = null
    /**
     * For example, a stored "12.5" reads as "12.50" and "3" reads as "3.00". Non-numeric,
     * non-empty text makes parseDouble throw NumberFormatException on read. DecimalFormat uses the
     * default locale's symbols.
     */
    var productPrice: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else DecimalFormat("0.00").format(java.lang.Double.parseDouble(field!!))
    var activePrice: String? = null
    var imgPath: String? = null
    var productstock: String? = null
    var mask: String? = null
    var activeIcon: String? = null
    var productNum: String? = null
    var productDepth: String? = null
    var productHeight: String? = null
    var productWidth: String? = null
    var dealerId: String? = null
    var seqid: String? = null
    var productMade: String? = null
    var brand: String? = null
    var aspace: String? = null
    var productSeries: String? = null
    var brandid: String? = null
    var productStyle: String? = null
    var sysId: String? = null
    var factoryNoStock: Boolean = false
    var activity: String? = null
    /**
     * This getter formats the same way as productPrice, so callers get "" instead of null even
     * after a null is assigned.
     */
    var dealerPrice: String? = null
        get() = if (TextUtils.isEmpty(field)) {
            ""
        } else DecimalFormat("0.00").format(java.lang.Double.parseDouble(field!!))
    var deliveryDate: String? = null
    var productColor: String? = null
    var mallSalePrice: String? = null
        get() = if (TextUtils.isEmpty(field)) {
            ""
        } else DecimalFormat("0.00").format(java.lang.Double.parseDouble(field!!))
    /**
     * label and marketingLabel are typed Any?, so whatever fills them decides their shape.
     */
    var label: Any? = null
    var marketingLabel: Any? = null
    var discountType: Int = 0
    var discountIcon: String? = null
    var productType: String? = null
    var materialLabel: String? = null
    /**
     * hasVideo is nullable but starts at 0 rather than null.
     */
    var hasVideo: Int? = 0
    var bdbIcon: String= ""
}
