/*
 * Holds a list of FilterProduct items with a code, a count and a load-complete flag.
 */
package cn.belreren.etao.bean.product

import java.util.Collections

class Filter {
    var code = 0
    var list: List<FilterProduct> = Collections.emptyList()
    var count = 0
    var isLoadComplete = false
}
