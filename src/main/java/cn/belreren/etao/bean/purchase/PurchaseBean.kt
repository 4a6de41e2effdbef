/*
 * Observable cart entry tying a user, product, brand and cart to a quantity and remark; each
 * setter stores the value, then raises a data-binding change notification.
 */
package cn.belreren.etao.bean.purchase

import android.databinding.BaseObservable

class PurchaseBean : BaseObservable() {

    lateinit var userId: String
    lateinit var productId: String
    val productType = 0
    lateinit var brandId: String
    lateinit var cartId: String
    var addDate: Long = 0
    var productQty = 0
    var remark: String = ""
    lateinit var productInfo: EtaoProduct

    /**
     * Quantity as text, e.g. productQty 3 yields "3".
     */
    fun getProductNum(): String = productQty.toString()
    fun getProductRemark(): String = remark

    fun setProductNum(productNum: Int) {
        productQty = productNum
        notifyPropertyChanged(19)
    }

    fun setProductRemark(remark: String) {
        this.remark = remark
       notifyPropertyChanged(16)
    }
}
