/*
 * Observable brand group of cart entries holding brand price, delivery type, remark and coupon
 * flag; group selection can cascade to its entries.
 */
package cn.belreren.etao.bean.purchase

import android.databinding.BaseObservable
import android.databinding.Bindable

class PurchaseOrderList : BaseObservable (){

     var brandId = ""
     var brandName = ""
     var price = ""
    var deliveryType = ""
    var selectStatus = false
    var brandRemark: String? =null
    var enableCoupon :Int? = null
    var isSelect = false
        @Bindable get

    fun getIsSelect(): Boolean = isSelect

    fun setIsSelect(select:Boolean){
        isSelect = select
        if(selectStatus){
            notifyPropertyChanged(17)
            // Cascade only to entries whose productOnSale is 1 and whose productSaleType is 1, or
            // is 0 with productNowQty above 0; type 0 with stock 0 keeps its flag.
            carts.indices
                    .filter { carts[it].productInfo.productOnSale == 1 }
                    .filter { (carts[it].productInfo.productSaleType == 0 && carts[it].productInfo.productNowQty > 0) || carts[it].productInfo.productSaleType == 1 }.forEach { carts[it].productInfo.needSelected = select }
        }else{
            notifyPropertyChanged(17)
        }
    }

     lateinit var carts : ArrayList<PurchaseBean>

}
