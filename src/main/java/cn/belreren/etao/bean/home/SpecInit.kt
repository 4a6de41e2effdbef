/*
 * Wraps a nullable ArrayList of TopOutData entries in the property specInit.
 */
package cn.belreren.etao.bean.home

import java.util.ArrayList

data class SpecInit(
        var specInit: ArrayList<TopOutData>? = null)
