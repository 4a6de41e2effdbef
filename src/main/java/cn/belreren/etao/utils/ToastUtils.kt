/*
 * Shows one toast at a time. Every request runs on the main thread, cancels the toast still held
 * and keeps the new one.
 */
package cn.belreren.etao.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import cn.belreren.etao.sys.AppGlobals

/**
 * App-wide toasts on the application context; callable from any thread (shown on the main thread).
 * A new toast replaces the one still showing.
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read and written only inside the action, which always runs on the main thread.
     */
    private var toast: Toast? = null

    fun showToast(msg: String?) {
        show(msg, Toast.LENGTH_SHORT)
    }

    fun showLong(msg: String?) {
        show(msg, Toast.LENGTH_LONG)
    }

    private fun show(msg: String?, duration: Int) {
        // Empty messages (e.g. a reply without text) show nothing.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        val action = Runnable {
            toast?.cancel()
            toast = Toast.makeText(AppGlobals.context, msg, duration).also { it.show() }
        }
        // Calls already on the main thread show at once; others are posted, since a Toast needs a
        // Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
        } else {
            mainHandler.post(action)
        }
    }
}
