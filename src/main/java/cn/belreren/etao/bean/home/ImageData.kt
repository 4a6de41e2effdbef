/*
 * Data class pairing two nullable strings, select and bg, both null by default.
 */
package cn.belreren.etao.bean.home

data class ImageData(
        var select: String? = null,
        var bg: String? = null
)
