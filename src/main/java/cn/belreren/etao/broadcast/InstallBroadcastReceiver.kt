/*
 * Reacts to the download progress of the update apk. It shows a start or failure toast from
 * load_status, and it requests the install once filePath is set. The receiver compares the top of
 * ActivityStack with the context it was built with, so receivers of covered screens stay silent.
 */
package cn.belreren.etao.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.belreren.etao.utils.ActivityStack
import cn.belreren.etao.utils.AppUtils
import cn.belreren.etao.utils.ToastUtils

/**
 * Receives the local "<package>.INSTALL_BROADCAST" sent while an update apk downloads
 * (extras "load_status" and "progress_scale") and once it is saved ("filePath"). Every screen
 * registers one; only the receiver of the screen on top acts, so the install starts once.
 */
class InstallBroadcastReceiver(private val context: Context) : BroadcastReceiver() {

    override fun onReceive(receiverContext: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // The comparison is by identity, and when the stack is empty every receiver goes on.
        val top = ActivityStack.instance.top
        if (top != null && top !== context) {
            return
        }
        val filePath = intent.getStringExtra("filePath")
        when (intent.getStringExtra("load_status")) {
            "load_status_start" -> ToastUtils.showToast("开始下载")
            "load_status_error" -> ToastUtils.showToast("下载失败")
        }
        // The !! below holds because a null or empty path never passes this check.
        if (!TextUtils.isEmpty(filePath)) {
            // The activity context lets requestInstall ask for the install permission when needed.
            AppUtils.requestInstall(context, filePath!!)
        }
    }
}
