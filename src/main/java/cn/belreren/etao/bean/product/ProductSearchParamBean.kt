/*
 * Bundles a visible flag, image, text and a parameter map.
 */
package cn.belreren.etao.bean.product

data class ProductSearchParamBean
(
        var visible: Boolean,
        var img: String,
        var text: String,
        var parameters: Map<String, Any>

)
