/*
 * Plain data holders for one complaint's details: the complaint records, feedback entries with
 * their images, name/message pairs, and a nested section with the detail, address, products and
 * order code. Every field is a mutable var and most are nullable, so readers must handle null. The
 * companion object gives the status codes 0 to 6 and the end results 1 and 0, and RequestBean
 * carries only an id.
 */
package cn.belreren.etao.bean.complaint

class ComplaintDetailsBean {
    var etaoCustomerComplainList: MutableList<EtaoCustomerComplain>? = null
    var feedbackInformation: MutableList<FeedbackInformationBean>? = null
    var moveTypeMaps: MutableList<MoveTypeMap>? = null
    var complaintModular: ComplaintModular? = null
    /**
     * Defaults to 1, like ComplaintDetail.baseType, while the baseType in EtaoCustomerComplain
     * defaults to null.
     */
    var baseType: Int = 1

    /**
     * The default 0 has the same value as COMPLAINT_TO_END_FAIL, and 1 matches
     * COMPLAINT_TO_END_SUCCESS.
     */
    var isSuccess: Int = 0
    // 是否 停止投诉状态
    var moveType: Int = -1
    // 判断是否状态为完成投诉和完成售后
    var moveTypeIdent: Int = -1

    /**
     * Images come in two forms here, imgs as one string and imageList as ComplaintImageBean items,
     * and nothing in this class fills one from the other.
     */
    class FeedbackInformationBean {
        var logoImg: String? = null
        var name: String? = null
        var time: String? = null
        var content: String? = null
        var moveTypeContent: String? = null
        var imgs: String? = null
        var imageList: ArrayList<ComplaintImageBean>? = null
    }

    /**
     * Being a data class, equals, hashCode and copy use all eight properties, and since each
     * defaults to null it can also be built with no arguments.
     */
    data class EtaoCustomerComplain(
            var addTime: String? = null,
            var orderId: String? = null,
            var orderCode: String? = null,
            var id: String? = null,
            var userName: String? = null,
            var moveType: Int? = null,
            var value: String? = null,
            var baseType: Int? = null
    )

    data class MoveTypeMap(
            var msg: String? = null,
            var name: String? = null
    )

    class ComplaintModular {
        var complaintDetail : ComplaintDetail? = null
        var addressMap : ComplaintAddressBean? = null
        var product : MutableList<ComplaintProductBean>? = null
        var orderCode : String? = null

        /**
         * A plain class, so equality is by identity and the toString below is written out by hand.
         */
        class ComplaintDetail{
            var id : String? = null
            var isSd : Int? = null
            var baseType : Int = 1
            var postSaleType : Int? = null
            var postSaleReason : Int? = null
            var baseTypeContent : String? = null
            var postSaleTypeContent : String? = null
            var postSaleReasonContent : String? = null
            var explainTob : String? = null
            var userName : String? = null
            var userId : String? = null
            var voucherImage : String? = null
            var number : String? = null
            var phoneNumber : String? = null
            var time : String? = null
            var orderId : String? = null

            override fun toString(): String {
                return "ComplaintDetail(id=$id, isSd=$isSd, baseType=$baseType, postSaleType=$postSaleType, postSaleReason=$postSaleReason, baseTypeContent=$baseTypeContent, postSaleTypeContent=$postSaleTypeContent, postSaleReasonContent=$postSaleReasonContent, explainTob=$explainTob, userName=$userName, userId=$userId, voucherImage=$voucherImage, number=$number, phoneNumber=$phoneNumber, time=$time, orderId=$orderId)"
            }
        }
    }

    companion object {
        // 0 提交申请  1 城市经理 2 区域经理 3 转派城市经理  4 确认分销平台 5 转派平台 6 平台结束
        const val STATUS_LAUNCH = 0
        /**
         * Each status is the previous one plus one, so the chain yields 0 through 6 in the order
         * of the comment above, and inserting a constant shifts every later value.
         */
        const val STATUS_CITY_AGENT_TURN = STATUS_LAUNCH + 1
        const val STATUS_BUSINESS_AGENT_TURN = STATUS_CITY_AGENT_TURN + 1
        const val STATUS_TURN_TO_CITY = STATUS_BUSINESS_AGENT_TURN + 1
        const val STATUS_CONFIRM_RESOLUTION = STATUS_TURN_TO_CITY + 1
        const val STATUS_TURN_TO_PLATFORM = STATUS_CONFIRM_RESOLUTION + 1
        const val STATUS_TO_PLATFORM_END = STATUS_TURN_TO_PLATFORM + 1

        const val COMPLAINT_TO_END_SUCCESS = 1
        /**
         * Works out to 1 - 1 = 0.
         */
        const val COMPLAINT_TO_END_FAIL = COMPLAINT_TO_END_SUCCESS - 1
    }

    /**
     * The constructor takes a non-null id, but the property is nullable, so it can be set to null
     * afterwards.
     */
    class RequestBean ( id : String ) {
        var id : String? = id
    }
}
