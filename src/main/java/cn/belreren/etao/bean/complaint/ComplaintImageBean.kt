/*
 * Holds one image slot in the complaint picture list: the no-argument constructor makes an upload
 * placeholder (number 0), the two-argument one a loaded image (number 1), and UPLOAD_MAX_NUMBER
 * caps uploads at three.
 */
package cn.belreren.etao.bean.complaint

/**
 * Desc: 投诉PopupWindow弹出的图片展示
 *
 */
class ComplaintImageBean {
    var localImageUrl: String? = null
    var isLoading: Boolean = false
    // 展示图片地址
    var imgUrl: String? = null
    // 判断相应的展示场景 number = 0 表示上传时的请求占位符 number = 1 表示正常上传后的图片
    var number: Int = 0
    var position: Int = 0

    constructor() {
        number = 0
    }

    /**
     * Either URL may be null, yet number is still set to 1.
     */
    constructor(localImg: String?, imgUrl: String?) {
        this.localImageUrl = localImg
        this.imgUrl = imgUrl
        number = 1
    }

    override fun toString(): String {
        return "ComplaintImageBean(localImageUrl=$localImageUrl, isLoading=$isLoading, imgUrl=$imgUrl, number=$number, position=$position)"
    }


    companion object {
        // 最大上传张数
        const val UPLOAD_MAX_NUMBER = 3
    }
}
