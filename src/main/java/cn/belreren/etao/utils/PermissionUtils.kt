/*
 * Wraps ContextCompat and ActivityCompat to test a set of runtime permissions and to request only
 * the missing ones.
 */
package cn.belreren.etao.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * Runtime permission checks and requests.
 */
object PermissionUtils {

    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // An empty vararg returns true. The loop stops at the first permission not granted.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /** Asks for those of [permissions] not granted yet; the answer comes to onRequestPermissionsResult. */
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // When every permission is already granted, no request is made and
        // onRequestPermissionsResult never comes. Callers must check hasPermissions first rather
        // than wait for that callback.
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        }
    }
}
