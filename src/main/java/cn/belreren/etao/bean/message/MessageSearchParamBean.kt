/*
 * Groups lists of labelled Time ranges and labelled integer Type values.
 */
package cn.belreren.etao.bean.message

data class MessageSearchParamBean(val times: List<Time>, val types: List<Type>) {
    class Time(val end: String, val start: String, val text: String)
    data class Type(val text: String, val type: Int)

}
