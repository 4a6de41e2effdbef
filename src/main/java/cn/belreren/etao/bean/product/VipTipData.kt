/*
 * Holds the VIP pricing tip for a product: whether to show a retention popup and a discount
 * breakdown, the popup contents, icon, purchase price, savings, tip text, link and a VipDetail of
 * savings amounts and rates. Every property except popupType is read-only with a default, so
 * absent strings read as empty.
 */
package cn.belreren.etao.bean.product

/**
 * popup is the only nullable property; detail never is, defaulting to a VipDetail whose strings
 * are all empty.
 */
class VipTipData {

    // 是否展示挽留弹窗
    val showPopup: Boolean = false

    // 弹窗类型
    var popupType: Int = 0

    // 挽留弹窗数据
    val popup: VipPopup? = null

    // 是否展示优惠明细
    val showDiscountDetail: Boolean = false

    // VIP标签图标，接口返回数据可能没有这个字段，这里默认值为空串
    val vipIcon: String = ""

    // VIP购买价，接口返回数据可能没有这个字段，默认值为空串
    val vipPurchasePrice: String = ""

    // VIP省的钱，接口返回数据可能没有这个字段，这里默认值为空串
    val vipDiscountMoney: String = ""

    // 提示文案
    val tips: String = ""

    // 点击进入跳转的URL
    val url: String = ""

    // VIP详情数据，接口返回数据可能没有这个字段，默认为各字段为空串的VipDetail
    val detail: VipDetail = VipDetail()

    /**
     * VIP详情数据类
     */
    data class VipDetail (
        // 升级成为会员后便宜XXX
        val notVipDiscountMoney: String = "",
        // 升级成为会员后便宜XXX的百分比
        val notVipDiscountRate: String = "",
        // 升级VIP后再省XXX
        val vipDiscountMoney: String = "",
        // 升级VIP后再省XXX的百分比
        val vipDiscountRate: String = ""
    )

    /**
     * 挽留数据类
     */
    class VipPopup {
        // 背景图片
        val popupBackground: String = ""
        // 标题，即popupTips字段
        val popupTips: String = ""
        // 文本，即popupText字段
        val popupText: String = ""
        // 按钮1，即button1Text字段
        val button1Text: String = ""
        // 按钮2，即button2Text字段
        val button2Text: String = ""
    }
}
