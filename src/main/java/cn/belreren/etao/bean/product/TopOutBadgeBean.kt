/*
 * Data holder for a badge's image and text, both nullable and null by default.
 */
package cn.belreren.etao.bean.product

data class TopOutBadgeBean(
    var icon: String? = null, // 角标图像
    var msg: String? = null // 角标文字
)
