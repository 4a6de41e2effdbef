/*
 * Holds one product's detail data as mutable properties with defaults, plus nested beans for
 * property lists, main and detail images, and SKU choices. Every property starts at null, zero,
 * false or an empty string, so an instance made with the no-argument constructor is complete
 * before any value is set. Only productType and productStyle have custom getters, which turn null
 * or empty into an empty string; every other property reads back exactly as stored.
 */
package cn.belreren.etao.bean.product

import android.text.TextUtils
import cn.belreren.etao.bean.mine.MyTrackSuper

/**
 * Declared open, so subclasses may extend it, and it also inherits whatever MyTrackSuper declares.
 */
open class ProductDetail : MyTrackSuper() {
    var needSelect: Boolean = false
    /**
     * 商品活动状态
     */
    var taoStatus: Int = 0
    /**
     * Nullable unlike the other Int fields, so null can be read here as well as the default 0.
     */
    var hasVideo: Int? = 0
    var subMallStatus: Int = 0
    var outOfStockLabel: String? = null
    var goodsProperties: List<GoodsPropertiesBean>? = null
    var parentPutway: Any? = null
    var productSaleType: Int = 0
    var parentProductStock: Int = 0
    var imgPath: String? = null
    var skuProperties: List<GoodsPropertiesBean>? = null
    /**
     * The SKU price fields default to 0.0, so a zero cannot be told apart from a price that was
     * never set.
     */
    var skuCustPrice: Double = 0.toDouble()
    var skuSupplyPrice: Double = 0.toDouble()
    var skuPurchasePrice: Double = 0.toDouble()

    var productType: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    var parentProductNowQty: Int = 0
    var isSamplePack: Int = 0
    var parentProductDealerPurchasePrice: Double = 0.toDouble()
    var brandId: String? = null
    var eGoodsUsableCoupon: Int = 0
    var mask: String? = null
    var brandCompany: String? = null
    var discountStyle: Int = 0
    var productHeight: String? = null
    var productSeries: String? = null
    var activity: Int = 0
    var activityIcon: String? = null
    var videoPath: String? = null
    var skuShowName: String? =null
    /**
     * Unlike the other price fields, this one is nullable with no numeric default, so readers must
     * handle null.
     */
    var parentProductPrice: Double? = null
    var parentProductMallSalePrice: Double = 0.toDouble()
    var eGoodsIsForMember: Int = 0;
    var skuPrice: Double = 0.toDouble()
    var productStock: Int = 0
    var areaCanSale: Int = 0
    var skuList: SkuListBean? = null
    var productId: String? =null
    var bodyColorLabel: String? =null
    var detailImages: List<DetailImagesBean>? = null
    var mainImages: List<MainImagesBean>? = null
    var actTag: String? = null
    var productDepth: String? = null
    var parentAgency: Any? = null
    var userProductVirtualQty: Int = 0
    var madeLabel: Any? = null
    var lightSourceCount: String? =null
    var minOrder: Int = 0
    var discountIcon: String? = null
    var productStyle: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
    var remark: Any? = null
    var productNum: String? = null
    var agency: Int = 0
    var productOnSale: Int = 0
    var deliveryDate: String? = null
    var productNowQty: Int = 0
    var collected: Int = 0
    var typeLabel: String? = null
    /**
     * 产品虚拟库存
     */
    var productVirtualQty: Int = 0
    var userProductStock: Int = 0
    var applicableRegion: Any? = null
    var userProductNowQty: Int = 0
    var goodsId: String? =null
    var brandName: String? =null;
    var productWidth: String? = null
    var activePrice: Double = 0.toDouble()
    var productDetailPics: List<String>? = null
    var productAdv: Any? = null
    var productName: String? =null;
    /**
     * 商品是否上架
     */
    var putaway: Int = 0
    var parentProductVirtualQty: Int = 0
    /**
     * Non-null with an empty default, unlike the nullable activityIcon and discountIcon.
     */
    var bdbIcon: String = ""

    class GoodsPropertiesBean {

        var key: String? =null;

        var status: Int = 0
        var name: String? =null

        var value: String? =null
    }

    class MainImagesBean {
        var isBaseImage: Int = 0
        var sort: Int = 0
        var path: String? =null
        var isShow: Int = 0
    }

    class DetailImagesBean {

        var sort: Int = 0
        var path: String? =null
        /** Uploaded image url, for pictures the complaint screens preview. */
        var imgUrl: String? = null
        /** Local file path of a picture not uploaded yet. */
        var localImageUrl: String? = null

        /**
         * Leaves every field at its default: sort 0 and path, imgUrl and localImageUrl all null.
         */
        constructor()

        /**
         * Sets only the two picture urls, so sort stays 0 and path stays null.
         */
        constructor(imgUrl: String?, localImageUrl: String?) {
            this.imgUrl = imgUrl
            this.localImageUrl = localImageUrl
        }

    }

    /**
     * Groups selectable goods under one key and title; goods is null until set, so callers must
     * check it before iterating.
     */
    class SkuListBean {

        var key: String? =null

        var title: String? =null

        var goods: List<GoodsBean>? = null

        /**
         * enable and isDefault are Int values starting at 0 rather than Booleans.
         */
        class GoodsBean {

            var enable: Int = 0

            var skuId: String? =null

            var value: String? =null

            var isDefault: Int = 0

            var image: String? =null
        }
    }
}
