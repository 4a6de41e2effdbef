package cn.belreren.etao.bean.complaint

import java.io.Serializable

/**
 * Desc: 修改投诉信息状态 返回参数
 *
 */
class ComplaintModifyStatusBean : Serializable {
    // 对应订单中关联的投诉信息 id
    var id: String? = null
    /**
     * 投诉状态相关：
     * 售后问题: 1.已确认(转派城市经理){12}  3.未解决(转派平台) 服务问题: 1.已解决(退货) 4.未解决(转派平台)
     * 城市经理: 9.解决售后问题 11.无法解决售后问题  10.解决投诉问题 12.无法解决投诉问题
     * 平台投诉专员:  转派城市经理
     */
    var plateFrom: Int? = null
    // 投诉信息图片
    var voucherImage: String? = null
    // 投诉信息说明
    var explainContent: String? = null
    // 投诉问题类型  对应上一栏数量确认返回 投诉信息
    var baseType: Int? = null
    // 售后问题类型
    var postSaleType: Int? = null
    // 售后问题详细原因
    var postSaleReason: Int? = null
    // 对应订单中关联的投诉信息 订单id等数量确认返回
    var orderDetailId: String? = null
    var orderId: String? = null
    var addressId: String? = null
    var phoneNumber: String? = null
    var orderCode : String? = null

    /**
     * The empty constructor lets fields be filled one by one before sending, and Serializable lets
     * the bean be passed between screens.
     */
    constructor()
    /**
     * Sets only the complaint id and problem type; every status and content field stays null until
     * set.
     */
    constructor(id: String?, baseType: Int?) {
        this.id = id
        this.baseType = baseType
    }

    override fun toString(): String {
        return "ComplaintModifyStatusBean(id=$id, plateFrom=$plateFrom, voucherImage=$voucherImage, explainContent=$explainContent, baseType=$baseType, postSaleType=$postSaleType, postSaleReason=$postSaleReason, orderDetailId=$orderDetailId, orderId=$orderId, addressId=$addressId, phoneNumber=$phoneNumber, orderCode=$orderCode)"
    }

    /**
     * The plateFrom codes are not contiguous, with gaps at 2 and between 4 and 8, so each must
     * match the server value exactly rather than follow an order.
     */
    companion object {
        // 转派到至城市经理
        const val PLATE_FROM_TO_TURN = 1
        // 转派到平台经理 对售后问题做确认
        const val PLATE_FROM_TO_VERIFY_SALE = 3
        // 转派到平台经理 对投诉问题做确认
        const val PLATE_FROM_TO_VERIFY_COMPLAINT = 8

        // 城市回复售后问题，分销商(卖家) 解决
        const val PLATE_FROM_ROLE_TO_DEALER_RESOLVED = 4
        // 城市经理 解决售后问题
        const val PLATE_FROM_ROLE_TO_CITY_SALE_RESOLVED = 9
        // 城市经理 无法解决售后问题
        const val PLATE_FROM_ROLE_TO_CITY_SALE_UNRESOLVED = 11
        // 城市经理 解决投诉问题
        const val PLATE_FROM_ROLE_TO_CITY_COMPLAINT_RESOLVED = 10
        // 城市经理 无法解决投诉问题
        const val PLATE_FROM_ROLE_TO_CITY_COMPLAINT_UNRESOLVED = 12
        // 售后专员 分销商无法解决
        const val PLATE_FROM_ROLE_TO_DEALER_UNRESOLVED = 13
    }
}
