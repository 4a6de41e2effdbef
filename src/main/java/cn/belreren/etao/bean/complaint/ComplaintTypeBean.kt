/*
 * Mutable, Serializable record of a complaint category; subMenu holds child categories of this
 * same class, so categories form a tree.
 */
package cn.belreren.etao.bean.complaint

import java.io.Serializable

class ComplaintTypeBean : Serializable {
    var subMenu: List<ComplaintTypeBean>? = null
    var level: Int? = null
    var name: String? = null
    var pid: String? = null
    /**
     * Unlike the other numeric fields, id is non-null and defaults to 1 when never assigned.
     */
    var id: Int = 1
    var sort: Int? = null
    var msg: String? = null
    var img: String? = null
    var orderId: String? = null
    /**
     * selected and position are non-null and start at false and 0.
     */
    var selected: Boolean = false
    var position: Int = 0
    var orderCode: String? = null

    companion object {

        const val COMPLAINT_TYPE_SALE = 1
        const val COMPLAINT_TYPE_PRODUCT = 2
        const val COMPLAINT_TYPE_BRAND = 3
    }

    /**
     * Lists subMenu through the list's own toString, which calls each child's toString, so the
     * text covers the whole subtree.
     */
    override fun toString(): String {
        return "ComplaintTypeBean(subMenu=$subMenu, level=$level, name=$name, pid=$pid, id=$id, sort=$sort, msg=$msg, img=$img, orderId=$orderId, selected=$selected, position=$position, orderCode=$orderCode)"
    }


}
