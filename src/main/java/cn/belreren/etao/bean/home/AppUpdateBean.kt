/*
 * Data class of app update settings with separate link and version strings per platform; every
 * property has a default.
 */
package cn.belreren.etao.bean.home

data class AppUpdateBean(
        var buttonImg: String? =null,
        var password: String? = null,
        var androidLink: String? = null,
        var enable: Int = 0,
        var iosLink: String? = null,
        var forceUpdate: Int = 0,
        var iosversion: String? = null,
        var account: String? = null,
        var contentImg:String? =null,
        var androidversion: String? = null
)
