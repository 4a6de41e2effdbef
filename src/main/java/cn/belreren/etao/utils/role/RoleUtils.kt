/*
 * Reads the parent-account flag from the preferences file named by the user-level key. An account
 * with no stored flag counts as not a parent.
 */
package cn.belreren.etao.utils.role

import android.content.Context
import cn.belreren.etao.sys.StorageKeys

/**
 * Role of the logged-in account, as stored at login.
 */
object RoleUtils {

    /** True for a parent (primary) account: the "isParent" flag login stores under the user-level key. */
    @JvmStatic
    fun isParent(context: Context): Boolean {
        return context.getSharedPreferences(StorageKeys.getUserLevelKey(), Context.MODE_PRIVATE)
                .getBoolean("isParent", false)
    }
}
