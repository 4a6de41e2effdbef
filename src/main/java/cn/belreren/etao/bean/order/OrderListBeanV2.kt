/*
 * Holds one order as a mutable bean, nesting its line items and, for each line, a product snapshot
 * and a refund record. Number fields start at zero and object fields at null, so readers must
 * null-check before use. The logic sits in two getters: checkStatus builds a display label from
 * status and settleStatus on every read, and productType never hands back null.
 */
package cn.belreren.etao.bean.order

import cn.belreren.etao.bean.mine.MyTrackSuper

class OrderListBeanV2 {

    var addDate: String? = null
    var address: String? = null
    var aliTradeNo: String? = null
    var brandId: String? = null
    var brandName: String? = null
    var canRemindDeliver = 0
    var cancelDate: String? = null
    /**
     * Dates and several other fields typed Any? keep whatever value was set, without conversion,
     * so callers must check the runtime type before using them.
     */
    var completionDate: Any? = null
    var confirmDate: Any? = null
    var dealerId: Any? = null
    var deliverQty: Any? = null
    var deliveryDate: Any? = null
    var deliveryDateDescription: String? = null
    var deliveryDateStatus = 0
    var invoiceNo: Any? = null
    var logisticsAddress: String? = null
    var logisticsArea: String? = null
    var logisticsCompanyName: String? = null
    var logisticsMobilePhone: String? = null
    var logisticsName: Any? = null
    var logisticsRemarks: String? = null
    var onlinePayDate: String? = null
    var orderCode: String? = null
    var orderId: String? = null
    var orderSource = 0
    var orderType = 0
    var payAccount: Any? = null
    var paytype = 0
    var phone: String? = null
    var receiver: String? = null
    var remark: String? = null
    /**
     * Only affects checkStatus when status is 0 or 1.
     */
    var settleStatus = 0
    /**
     * Codes 0 to 4 get a label in checkStatus, and any other code yields an empty label.
     */
    var status = 0
    var totalFee = 0.0
    var userId: String? = null
    /**
     * Stays null until line items are assigned.
     */
    var orderDetails: List<OrderDetailsBean>? = null

    // Display text derived from the order status and the settlement status
    val checkStatus: String
        get() {
            // Starts empty so any combination not matched below returns this initial value rather
            // than null.
            var checkStatus = ""
            // A local copy is taken once, so every branch tests the same value.
            val status = status
            when (status) {
                // For status 0, settleStatus picks the label: 0 gives "awaiting buyer payment", 1
                // gives "buyer has paid", and any other value leaves it empty.
                0 -> checkStatus = if (settleStatus == 0) {
                    "等待买家付款"
                } else if (settleStatus == 1) {
                    "买家已付款"
                } else {
                    ""
                }
                // Status 1 only gets the "buyer has paid" label when settleStatus is 1. For
                // example, status 1 with settleStatus 0 returns the empty initial value.
                1 -> if (settleStatus == 1) {
                    checkStatus = "买家已付款"
                }
                // Statuses 2 to 4 ignore settleStatus and map to shipped, completed and closed.
                2 -> checkStatus = "卖家已发货"
                3 -> checkStatus = "已完成"
                4 -> checkStatus = "已关闭"
                else -> {
                }
            }
            // For example, status 7 falls to the empty else branch and returns the initial value.
            return checkStatus
        }

    /**
     * Unit price and count are stored separately, and no line total is computed here.
     */
    class OrderDetailsBean {
        var addDate: String? = null
        var count = 0
        var discountMoney: String? = null
        var orderId: String? = null
        var orderdetailId: String? = null
        var price = 0.0
        var productDetail: ProductDetailBean? = null
        var productId: String? = null
        var productType = 0
        var refundInfo: RefundInfoBean? = null
        var remark: String? = null

        class ProductDetailBean : MyTrackSuper() {
            var actTag: String? = null
            var activity = 0
            var activityIcon: String? = null
            var agency = 0
            var areaCanSale = 0
            var bodyColorLabel: String? = null
            var brandCompany: String? = null
            var brandId: String? = null
            var brandName: String? = null
            var deliveryDate: Any? = null
            var discountIcon: String? = null
            var discountStyle = 0
            var imgPath: String? = null
            var parentAgency: Any? = null
            /**
             * Parent prices are nullable, so null means the value was not supplied, unlike the
             * zero default of the Int stock fields.
             */
            var parentProductDealerPurchasePrice: Double? = null
            var parentProductMallSalePrice: Double? = null
            var parentProductPrice: Double? = null
            var parentProductStock = 0
            var parentProductVirtualQty = 0
            var parentPutway: Any? = null
            var productAddInDate: String? = null
            var productAdv: Any? = null
            var productDepth: String? = null
            var productHeight: String? = null
            var productId: String? = null
            var productMarketDate: String? = null
            var productName: String? = null
            var productNum: String? = null
            var productSeries: String? = null
            var productStatus = 0
            var productStock = 0
            var productStyle: String? = null
            var productUnit: Any? = null
            var productUpdateDate: String? = null
            var productVirtualQty = 0
            var productWidth: String? = null
            var putaway = 0
            var remark: Any? = null
            var storeId: String? = null
            var subMallStatus = 0
            var taoStatus = 0
            var typeLabel: String? = null
            var userProductStock = 0
            var userProductVirtualQty = 0
            var productDetailPics: List<*>? = null
            /**
             * A stored null reads back as empty text, while the backing field keeps the null.
             */
            var productType: String? = null
                get() = field ?: ""
            /**
             * Nullable, but starts as false, and hasVideo likewise starts as 0.
             */
            var chooseTag: Boolean? = false

            var hasVideo: Int? = 0

            //标识图标
            var bdbIcon = ""
        }

        /**
         * Its status and refundMoney default to 0, and they are kept apart from the order's own
         * status codes.
         */
        class RefundInfoBean {
            var applyDate: String? = null
            var closeDate: String? = null
            var closeReason: String? = null
            var orderId: String? = null
            var orderdetailId: String? = null
            var refundCode: String? = null
            var refundDate: Any? = null
            var refundId: String? = null
            var refundMoney = 0.0
            var refundReason: String? = null
            var refundRemark: String? = null
            var status = 0

        }
    }
}
