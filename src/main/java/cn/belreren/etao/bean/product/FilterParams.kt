/*
 * Holds a product search filter, turns it into the key/value map sent with a query, and reads such
 * a map back. filterToMap writes every field under its request key, with null replaced by "" (and
 * sysid by 0), then layers mapData and an optional override map on top. mapToFilter does the
 * reverse and keeps keys it does not know in mapData, so those keys reappear on the next
 * filterToMap call. currentSortType turns a sort constant into the text label kept in sort.
 */
package cn.belreren.etao.bean.product

import cn.belreren.etao.bean.buy.BuyFilterParams

import java.util.Collections
import java.util.HashMap

class FilterParams {

    var sysid: Int? = 0
    var brandid:String? = null
    var brandName:String? = null
    var page=1
    var pagesize=20
    var sort="默认"
    var input:String? = null
    var color:String? = null
    var pricemax:String? = null   //价格上限
    var pricemin:String? = null   //价格下限
    var deliverydate:String? = null //送货日期
    var style:String? = null       //风格
    var type:String? = null        //品类
    var space:String? = null       //空间
    var texture:String? = null      //质地
    var label:String? = null   //标签
    var materiallabel:String? = null  //材质
    var furniturelabel:String? = null //家具属性
    var goodtype:String? = null  //商品类型
    var egoodsisvip:String ? = null
    /**
     * Starts as an immutable empty map, so entries can be put into it only after filterToMap has
     * replaced it with a HashMap.
     */
    var filterMap: MutableMap<String, Any> = Collections.emptyMap<String, Any>()
    /**
     * Holds extra request keys that have no field of their own: mapToFilter fills it, and
     * filterToMap copies it over the field entries.
     */
    var mapData: MutableMap<String, Any> = HashMap<String,Any>()

    companion object {
        val SORT_DEFAULT = 0//默认
        val SORT_PRICE_UP = 1//价格升序
        val SORT_PRICE_DOWN = 2//价格降序
        val SORT_NEW_UP = 3//时间升序
        val SORT_NEW_DOWN = 4//时间降序
    }

    // Setting the sort type also updates the sort label sent with the query
    var currentSortType: Int = 0
        set(currentType) {
            field = currentType
            var sortType = "默认"
            if (currentType == SORT_DEFAULT) {
                sortType = "默认"
            } else if (currentType == SORT_PRICE_UP) {
                sortType = "价格升序"
            } else if (currentType == SORT_PRICE_DOWN) {
                sortType = "价格降序"
            } else if (currentType == SORT_NEW_UP) {
                sortType = " 时间升序"
            } else if (currentType == SORT_NEW_DOWN) {
                sortType = "时间降序"
            } else {
                // An unknown value still sets the field but leaves the previous sort label
                // unchanged.
                return
            }
            sort = sortType

        }

    /**
     * Counts values across all maps in para, not map by map: each odd-numbered value is a key and
     * the value after it is that key's value. For example, [{k=brandId},{v=12}] yields
     * brandId="12" plus brandName=data.name. Throws if para is null.
     */
    fun dealParasListToMap(data: BuyFilterParams): HashMap<String,Any>{
        val map = HashMap<String, Any>()
        var i = 0
        var key: String? = null
        val paras = data.para
        for (map2 in paras!!) {
            for ((k, value) in map2) {
                i++
                if (i == 1) {//para key

                    key = value.toString()
                } else if (i == 2) {//para value
                    if ("brandId".equals(key)) {
                        map["brandName"] = data.name
                    }
                    map[key!!] = value.toString()
                    i = 0
                }
            }
        }
        return map
    }

    fun filterToMap():Map<String, Any> {
        return filterToMap(null)
    }

    /**
     * Later puts win: mapData overrides field entries that share a key, and map overrides both.
     * For example, a map holding "page" to 3 sends page 3 whatever the page field holds.
     */
    fun filterToMap(map: Map<String,Any>?):Map<String, Any> {
         filterMap = HashMap()
        filterMap["page"] =(page)
        filterMap["pagesize"] =(pagesize)
        filterMap["brandId"] =(brandid?:"")
        filterMap["input"] =(input?:"")
        filterMap["type"]=(type?:"")
        filterMap["style"] =(style?:"")
        filterMap["space"] =(space?:"")
        filterMap["texture"] =(texture?:"")
        filterMap["color"] =(color?:"")
        filterMap["priceMax"] =(pricemax?:"")
        filterMap["priceMin"] =(pricemin?:"")
        filterMap["label"] =(label?:"")
        filterMap["sort"] =(sort)
        filterMap["materiallabel"] =(materiallabel?:"")
        filterMap["deliverydate"] =(deliverydate?:"")
        filterMap["sysid"] =(sysid?:0)
        filterMap["furniturelabel"] =(furniturelabel?:"")
        filterMap["goodtype"] =(goodtype?:"")
        filterMap["egoodsisvip"] =(egoodsisvip?:"")
        filterMap.putAll(mapData)
         if(map!=null){
             filterMap.putAll(map)
         }
        return filterMap
    }

    /**
     * Each value must already have its field's type, Int for page and pagesize and String for the
     * rest, or the cast throws. sysid also accepts a numeric String parsed with toInt. Fields
     * whose keys are absent keep their values, and a null map changes nothing.
     */
    fun mapToFilter(map: Map<String,Any>?){
        if(map==null)return
        for((key,value) in map){
            when(key){
                "page"-> page=value as Int
                "pagesize"->pagesize=value as Int
                "brandId" -> brandid =value as String
                "input" ->input=value as String
                "type"-> type=value as String
                "style" -> style =value as String
                "space" -> space =value as String
                "texture" ->texture=value as String
                "color" ->color=value as String
                "priceMax" ->pricemax=value as String
                "priceMin" -> pricemin =value as String
                "label" ->label=value as String
                "sort" -> sort =value as String
                "materiallabel" -> materiallabel =value as String
                "deliverydate"->deliverydate=value as String
                "sysid" ->sysid=
                    when(value){
                        is String->{value.toInt()}
                        else -> {value as Int}
                    }
                "furniturelabel" -> furniturelabel =value as String
                "goodtype" -> goodtype=value as String
                "egoodsisvip"->egoodsisvip= value as String
                else -> mapData[key]= value

            }
        }
    }
}
