/*
 * Mutable holder for a seller's store and company contact details, plus a list of customer-service
 * contacts.
 */
package cn.belreren.etao.bean.order

import java.util.Collections

class ContactSellBean {
    var qq: String? = null
    var contactPhone: String = ""
    var companyAddress: String = ""
    var company: String = ""
    var storeName: String = ""
    var fax: Any? = null
    var salerLogo: String = ""
    var salesPhone: String = ""
    var storeAddress: String = ""
    var salerName: String = ""
    /**
     * Defaults to an immutable empty list, so assign a new list instead of adding items to it.
     */
    var cservices: List<CservicesBean> = Collections.emptyList<CservicesBean>()

    /**
     * All fields are nullable, unlike most outer string fields, which default to empty.
     */
    class CservicesBean {
        var serviceConcatPhone: String? = null
        var serviceQQ: String? = null
        var serviceSalesMobile: String? = null
        var serviceName: String? = null
        var serviceWechat: String? = null
        var wechatQRUrl: String? = null
    }
}
