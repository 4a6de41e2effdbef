package cn.belreren.etao.bean.brand

/**
 * Holds a mutable key and a val list that starts empty and cannot be reassigned.
 */
class VipBrandClassify {
    var key = ""
    val data: List<BrandShopBean> = ArrayList()
}
