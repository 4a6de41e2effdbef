/*
 * Payload of KeyWord, grouping lists of Money, Time and Type entries delivered together.
 */
package cn.belreren.etao.bean.mine.pay

data class DataList(
    val moneys: List<Money>,
    val times: List<Time>,
    val types: List<Type>
)
