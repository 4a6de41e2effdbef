/*
 * Holds one product or SKU record as plain mutable data, plus one observable selection flag for
 * data binding. The flag is stored in needSelect, and needSelected wraps it as a bindable property
 * whose setter writes the field and then notifies observers. Many String? properties return an
 * empty string instead of null when read. The lateinit properties throw if they are read before
 * being assigned. The class is open, so subclasses can extend it.
 */
package cn.belreren.etao.bean.purchase

import android.databinding.BaseObservable
import android.databinding.Bindable

import cn.belreren.etao.bean.product.ProductDetail
import cn.belreren.etao.bean.product.PromisesBean

open class EtaoProduct():BaseObservable() {
    /**是否选中*/
    var  needSelect: Boolean=false

    /**
     * The getter reads needSelect directly. Writing needSelect itself skips the notification, so
     * bound views only refresh when the value is set through this property.
     */
    @get:Bindable var needSelected:Boolean
    get() = needSelect
    set(value) {
        needSelect=value
        // databinding id of needSelected
        notifyPropertyChanged(24);
    }

    var discountStyle: Int = 0//活动类型
    var discountIcon: String? = null
    var collected: Int = 0//是否被收藏
    var activePrice: Double = 0.0//活动价
    var activity: Int = 0//0===无活动
    var activityIcon: String? = null
    var mask: String? = null//蒙层（如：限时购、秒杀、热销）
    /**
     * When the backing field is null, the getter returns "". Reads therefore never yield null,
     * even though null can still be assigned.
     */
    var brandId: String? = null
        get() = if (field != null) field else ""
    var brandName: String? = null
        get() = if (field != null) field else ""
    var productStyle: String? = null
        get() = if (field != null) field else ""
    var productName: String? = null
        get() = if (field != null) field else ""
    var productDepth: String? = null
        get() = if (field != null) field else ""
    var productNum: String? = null
        get() = if (field != null) field else ""
    var productHeight: String? = null
        get() = if (field != null) field else ""
    var productWidth: String? = null
        get() = if (field != null) field else ""
    var taoStatus: Int = 0
    var productStock: Int = 0//商品库存告警值
    var subMallStatus: Int = 0
    var subScriptImgUrl: String? = null
    var typeLabel: String? = null
        get() = if (field != null) field else ""
    var actTag: String? = null//限时购tag()之类
    var mainImages: List<ProductDetail.MainImagesBean>? = null
    var promises: List<PromisesBean>? = null//承诺

    var productAdv: String? = null
        get() = if (field != null) field else ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and the same
     * applies to every lateinit property below.
     */
    lateinit var productSeries: String

    var skuCustPrice: Double = 0.0
    var skuPrice: Double = 0.0//sku价格
    var skuSupplyPrice: Double = 0.0
    var skuPurchasePrice: Double = 0.0

    lateinit var productId: String//商品Id
    var productOnSale: Int = 0//是否允许交易
    var productNowQty: Int = 0//商品可用库存
    var productSaleType: Int = 0//商品销售状态（可销售、已下架）
    /**
     * This is nullable, unlike most flags here. It starts at 0 but may become null once assigned,
     * so checks for 1 should also handle null.
     */
    var isPlatinum: Int? = 0//是否是白金店铺的商品（1：是；0不是）
    var platinumIcon: String? = null
    var imgPath: String? = ""//商品主图
    var productVirtualQty: Int = 0//商品上会数量
    var hasVideo: Int? = 0//是否有视频（1有；0没有）
    lateinit var bodyColorLabel: String//本体颜色标签
    var platinumTips: String = ""
    //分站下信息
    var areaCanSale: Int = 0
    var rebateLabel: String? = null
    var bdbIcon: String ="" //倍得宝 icon

    /**
     * Going by its comment, this value only has that meaning when taoStatus is 1.
     */
    var userProductStock: Int = 0//taoStatus为1时代表用户所属区域是否允许销售0-不可以；1-可以
    var userProductNowQty: Int = 0
    var userProductVirtualQty: Int = 0
    //淘宝补充信息
    var putaway: Int = 0//淘宝商品是否上架（0:下架；1：上架）
    /**
     * Typed as Any, so callers must check the runtime type before casting.
     */
    lateinit var parentPutway: Any//一个sku所属的淘宝商品届是否上架
    var parentProductNowQty: Int = 0//父级商品可用库存
    var parentProductStock: Int = 0//父级商品库存告警值
    var parentProductVirtualQty: Int = 0//父级商品上会库存
    var isSelfOperateGoods: Int = 0//是否为自营商品（0：非自营商品；1：自营商品）
    /**
     * A star-projected list, so its elements come back typed only as Any?.
     */
    var productDetailPics: List<*>? = null//商品属性图片
    var isSamplePack: Int = 0//是否为样品拼件（1：是样品拼件；0：不是样品拼件）
    var parentProductPrice: Double = 0.0//本体pc展示价格==y_retail_price
    lateinit var deliveryDate: String//发货日期
    lateinit var lightSourceCount: Any//灯光源个数
    lateinit var brandCompany: String//品牌公司
    lateinit var applicableRegion: Any//商品适用区域
    var parentProductDealerPurchasePrice: Double = 0.0//本体经销商价格
    var parentProductMallSalePrice: Double = 0.0//本体mall直采价格
    var agency: Int = 0//是否是其他代理区域的商品（1：是；0不是）
    lateinit var parentAgency: Any
    lateinit var madeLabel: Any//制造yy标签
    lateinit var remark: String
    lateinit var showType: String//1:标准配置，2可选配置
}
