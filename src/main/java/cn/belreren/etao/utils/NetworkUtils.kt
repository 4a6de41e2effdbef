/*
 * Reports connectivity from the active network's connected state. A missing connectivity service
 * or no active network both give false.
 */
package cn.belreren.etao.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state checks.
 */
object NetworkUtils {

    /** True when a network connection is up. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected
    }
}
