/*
 * Holds one product record as a mutable bean that extends MyTrackSuper, covering prices, stock,
 * brand, labels, sizes and display fields. No method calls another, so fields can be set in any
 * order. The getters on madeLabel, productStyle, bodyColorLabel and applicableRegion return an
 * empty string when the stored value is null, so these read as non-null.
 */
package cn.belreren.etao.bean.product

import cn.belreren.etao.bean.mine.MyTrackSuper

/**
 * The three parent prices default to 0.0, so an unset price reads the same as a real zero.
 */
class FilterProduct : MyTrackSuper() {
    // parentProductDealerPurchasePrice 关联主商品进货价
    var parentProductDealerPurchasePrice: Double = 0.0
    // parentProductMallSalePrice 关联主商品销售价
    var parentProductMallSalePrice: Double = 0.0
    // parentProductPrice 关联主商品零售价
    var parentProductPrice: Double = 0.0
    // 商品在售状态
    var productOnSale: Int = 0
    var lightSourceCount: String? = null
    /**
     * Fields typed Any? here and below start as a fresh Any() rather than null, so an unset one
     * reads as non-null yet holds nothing.
     */
    var productMade: Any? = Any()

    var type: Any? = Any()

    var label: Any? = Any()
    var productPrice: String? = null
    // 进货价（批发价）
    var dealerPrice: String? = null

    var taoStatus: Int = 0

    var mallSalePrice: String? = null

    var isFactoryNoStock: Boolean = false

    /**
     * 商品表id
     */
    var productId: String? = null


    var productName: String? = null
    var productColor: Any? = Any()

    var discountType: Int? = 0

    /**
     * productstock is a separate property from productStock, which defaults to "" instead of null.
     */
    var productstock: String? =null


    var bdbIcon: String = ""

    var productSaleType: Int = 0
        get() {
            return field
        }


    /**
     * Defaults to "1" rather than null; the getter returns the field unchanged.
     */
    var sysId: String = "1"
        get() {
            return field
        }


    var discountIcon: String? = null

    var dealerId: String? = null

    var madeLabel: String? = null
        get() {
            // Only reads are changed: the stored value stays null.
            return field ?: ""
        }

    var deliveryDate: String? = null

    var isSamplePack: Int = 0

    var remark: String? = null
    var productDetailPics: ArrayList<String>? = null


    /**
     * 灯具分类(商品分类)
     */
    var productType: String? = null
        get() {
            return field
        }


    /**
     * 灯具系列(商品系列)
     */
    var productSeries: String? = null

    var brand: String? = null
    /**
     * brandid and brandId are distinct properties that differ only in case.
     */
    var brandid: String? = null

    var typeLabel: String? = null

    var subMallStatus: Int = 0

    var mask: String? = null

    var activeIcon: String? = null

    var productStyle: String? = null
        get() {
            return field ?: ""
        }

    var bodyColorLabel: String? = null
        get() {
            return field ?: ""
        }

    var applicableRegion: String? = null
        get() {
            return field ?: ""
        }

    var productDepth: String? = null

    var productHeight: String? = null

    var productWidth: String? = null

    var productStock: String = ""

    var activity: String? = null

    /**
     * Defaults to an empty list, so callers can iterate without a null check, unlike promises.
     */
    var discountLabels: List<CouponType> = emptyList()


    var hasVideo: Int? = 0

    var promises: List<PromisesBean>? = null

    var activePrice: String? = null

    var productVirtualQty: Int = 0

    var productNowQty: Int = 0

    var needSelect : Boolean = false

    var productNum: String? = null

    var productAdv: String? = null

    var brandName: String? = null

    var brandId: String? = null

    var brandCompany: String? = null

    /**
     * 图片
     */
    var imgPath: String? = null

    var marketingLabel: Any? = Any()

    var aspace: Any? = Any()

    var seqid: String? = null

}
