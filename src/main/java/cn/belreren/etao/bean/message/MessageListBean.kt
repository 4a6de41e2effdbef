/*
 * Describes one message entry with an optional Navigation, which holds a scene and a list of
 * key/value Para pairs. The nested MessageRequestBean holds filter fields and paging, starting at
 * page 1 with 20 per page.
 */
package cn.belreren.etao.bean.message

class MessageListBean {
    var addDate: String? = null
    var brandId: String? = null
    var brandName: String? = null
    var content: String? = null
    var msgId: String? = null
    var navigation: Navigation? =null
    var orderCode: String? = null
    var picture: String? = null
    var read: Boolean? = null
    var title: String? = null
    data class Navigation(var scene: String?, var para: List<Para>) {
        data class Para(var key: String?, var value: String)
    }

    class MessageRequestBean {

        var end: String? = null
        var keyword: String? = null
        var read = 0
        var start: String? = null
        var type: Int? = null
        var page: Int = 1
        var pageSize: Int = 20
    }

}
