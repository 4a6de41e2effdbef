/*
 * Holds one displayable entry. Every constructor except the empty one sets viewType and groupTag.
 * isVideo and isPlatinum stay false unless the matching constructor sets them.
 */
package cn.belreren.etao.bean.home

class FindContent {
    var path: String = ""
    var groupTag: String = ""
    var viewType: Int = 0
    var isVideo: Boolean = false
    var isPlatinum: Boolean = false

    /**
     * No constructor assigns these read-only fields, so objects built here keep empty strings and
     * empty lists.
     */
    val addDateDesc: String = ""
    val content: String = ""
    val brandName: String = ""
    val brandLogo: String = ""
    val videos: List<String> = mutableListOf()
    val imgs: List<String> = mutableListOf()

    val productId: String = ""
    val productName: String = ""

    constructor(path: String, viewType: Int, groupTag: String) {
        this.path = path
        this.groupTag = groupTag
        this.viewType = viewType
    }
    constructor(path: String, viewType: Int,isVideo: Boolean,groupTag: String) {
        this.path = path
        this.groupTag = groupTag
        this.isVideo = isVideo
        this.viewType = viewType
    }
    /**
     * This constructor leaves path as an empty string.
     */
    constructor(isPlatinum: Boolean,viewType: Int, groupTag: String){
        this.groupTag=groupTag
        this.isPlatinum=isPlatinum
        this.viewType=viewType
    }
    constructor()
}
