/*
 * Groups an Int code, a product list, style text, ListBean images and an ImageData; each property
 * is nullable and defaults to null.
 */
package cn.belreren.etao.bean.home

data class TopOutData(
        var etaoproducttype: Int? = null,
        var productList: List<Product>? = null,
        var productStyle: String? = null,
        var productStyleImg: List<ListBean>? = null,
        var preferenceParlorMore: ListBean? = null,
        var preferenceParlorSelect_app: ImageData? = null
)
