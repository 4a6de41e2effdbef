/*
 * Process-wide holder; its lateinit fields throw if read before EtaoApplication.onCreate sets
 * them.
 */
package cn.belreren.etao.sys

import android.content.Context

object  AppGlobals {
    lateinit var application: EtaoApplication
    lateinit var context: Context
    var resultCode: Int = 10001
    var channel: String = ""
}
