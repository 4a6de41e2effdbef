package cn.belreren.etao.bean.buy

import android.text.TextUtils

/**
 * Mutable filter entry holding a name, selection flags and a list of BuyFilterSub items.
 */
class BuyFilter {

    var isIsClassify: Boolean = false
    var isIsCombination: Boolean = false
    var name: String = ""
    var combinationStr: String = ""
        get() {
            // A stored "null" string counts as empty, so it reads back as the fallback label while
            // the field keeps it.
            return if (!TextUtils.isEmpty(field) && field != "null") {
                field
            } else "不限"
        }
    var isSelect: Boolean = false
    var list: List<BuyFilterSub> = emptyList()
}
