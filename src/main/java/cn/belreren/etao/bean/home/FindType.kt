package cn.belreren.etao.bean.home

/**
 * 搜索标签
 * name 显示标签汉字
 * param 标签参数
 */
data class FindType(val param: MutableMap<String,Any> = mutableMapOf(), val name: String = "",  var isSelect: Boolean = false)
