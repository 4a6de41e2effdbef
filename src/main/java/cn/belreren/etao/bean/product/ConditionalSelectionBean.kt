/*
 * Mutable state for one filter group: a name, a type code matching the companion constants, an
 * optional list of options that each carry a selected flag, and a show flag.
 */
package cn.belreren.etao.bean.product

class ConditionalSelectionBean {
    var name = "活动"
    var type = 1//1常规属性类型 2价格(默认是常规类型)
    /**
     * Starts as null, so callers must check it before iterating.
     */
    var dataList: ArrayList<ConditionalBean>? = null
    var isShow: Boolean = false
    var position: Int ?=null
    class ConditionalBean {
        var name = "台灯"
        var isSelected = false
    }

    companion object {
        const val TYPE_ROUTINE = 1
        const val TYPE_PRICE = 2
    }

}
