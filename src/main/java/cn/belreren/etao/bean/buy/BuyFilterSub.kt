package cn.belreren.etao.bean.buy

/**
 * Sub-filter that can be built from a type, from a params object or from nothing, and then cloned
 * for each params object via copy.
 */
class BuyFilterSub {
    constructor(type: String) {
        this.type = type
    }

    constructor(params: BuyFilterParams) {
        this.params = params
    }

    constructor() {}

    var type: String = ""
    var name: String? = ""
    var isRanking: Boolean = false
    var rankingPara: Map<String, Any>? = null
    var list: List<BuyFilterParams> = emptyList()
    var params: BuyFilterParams? = null

    /**
     * Shares the same rankingPara map, and list is not carried over, so it stays empty.
     */
    fun copy(params: BuyFilterParams): BuyFilterSub {
        val subFilter = BuyFilterSub(params)
        subFilter.type = type
        subFilter.name = name
        subFilter.isRanking = isRanking
        subFilter.rankingPara = rankingPara
        return subFilter
    }

    /**
     * For example, "textlist" gives 104, and any other string, including empty, gives -1.
     */
    fun getTypeToInt(): Int {
        return when (type) {
            "picture" -> 100
            "textlist" -> 104
            "textleft" -> 103
            "textcenter" -> 101
            "list" -> 102
             else -> -1
        }
    }
}
