/*
 * Holds one consumption record's fields as plain strings, each defaulting to empty.
 */
package cn.belreren.etao.bean.mine

class ConsumpItem {
    var id:String = ""
    var type:String = ""
    var amount:String = ""
    var time:String = ""
    var balance:String = ""
}
