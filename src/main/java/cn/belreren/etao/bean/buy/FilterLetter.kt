package cn.belreren.etao.bean.buy

/**
 * One entry of a letter index bar: its [name] and the [position] of its first row in the list.
 */
class FilterLetter(val position: Int, val name: String)
