/*
 * Reports whether someone is logged in by reading the stored token from the preferences file named
 * by the user-token key. Only a non-empty token counts as logged in.
 */
package cn.belreren.etao.utils

import android.content.Context
import android.text.TextUtils
import cn.belreren.etao.sys.StorageKeys

/**
 * Login state of the current user.
 */
object UserUtils {

    /** True when a login token is stored (the token the request headers send). */
    @JvmStatic
    fun isLogin(context: Context): Boolean {
        val prefs = context.getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE)
        // A missing token falls back to the empty default, so both missing and empty mean logged
        // out.
        return !TextUtils.isEmpty(prefs.getString("token", ""))
    }
}
