/*
 * Measures screen, status bar and navigation bar sizes and estimates whether the soft keyboard or
 * an on-screen navigation bar is showing. Sizes come from the default Display or from system
 * dimension resources. The keyboard check compares the window's visible frame with the screen
 * height minus the status bar, and hasNavigationBar runs only after that check reports true.
 * Window-based checks need an Activity; isKeyboardShowing returns false for any other Context.
 */
package cn.belreren.etao.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration

/**
 * 屏幕工具类
 */
object ScreenUtils {

    /**
     * 检测当前是否有导航栏
     * @param context
     * @return
     */
    fun hasNavigationBar(context: Context): Boolean {
        // Whenever isKeyboardShowing is false the method skips both branches and returns false.
        val keyboardShowing = ScreenUtils.isKeyboardShowing(context)
        if (keyboardShowing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val windowManager = (context as Activity).windowManager
                val d = windowManager.defaultDisplay
                val realDisplayMetrics = Point()
                val displayMetrics = Point()
                d.getSize(displayMetrics)
                // getRealSize includes system decorations and getSize excludes them, so heights
                // such as 1920 and 1794 differ and the method reports a navigation bar.
                d.getRealSize(realDisplayMetrics)
                val realHeight = realDisplayMetrics.y
                val displayHeight = displayMetrics.y
                if (realHeight != displayHeight) {
                    return true
                }
            } else {
                val hasMenuKey = ViewConfiguration.get(context)
                        .hasPermanentMenuKey()
                val hasBackKey = KeyCharacterMap
                        .deviceHasKey(KeyEvent.KEYCODE_BACK)
                // On older versions, a device with neither a permanent menu key nor a hardware
                // back key is taken to have an on-screen bar.
                if (!hasMenuKey && !hasBackKey) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 状态栏高度
     * @param activity
     * @return
     */
    fun getStatusBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height",
                "dimen", "android")
        var result = 0
        // getIdentifier returns 0 when the system dimension is not found, leaving the result at 0.
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 导航栏高度
     * @param activity
     * @return
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("navigation_bar_height",
                "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            // As with the status bar, a missing navigation_bar_height resource gives 0.
            result = activity.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun isKeyboardShowing(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val r = Rect()
        try {
            val activityRoot = (context as Activity).window
                    .decorView
            // The visible display frame excludes the status bar and any area covered by the
            // keyboard, so its height shrinks while the keyboard is open.
            activityRoot.getWindowVisibleDisplayFrame(r) // 一个大的Rect包括了frame和
            // content
        } catch (e: ClassCastException) {
            e.printStackTrace()
            return false
        }

        val currentHeight = r.height()

        val statusBarHeight = ScreenUtils.getStatusBarHeight(context as Activity)
        val altitude = ScreenUtils.getScreenHeight(context) - statusBarHeight

        // For example, a screen height of 1920 and a status bar of 72 give 1848; a frame height of
        // 1848 means no keyboard, and anything else returns true.
        return currentHeight != altitude

    }

    fun getScreenHeight(activity: Activity): Int {
        val appUsableSize = Point()
        // From API 17 the real size gives the full physical height including a navigation bar;
        // earlier versions fall back to the usable height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 这个方法需要高版本支持  大于16
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getRealSize(appUsableSize)
        } else {
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getSize(appUsableSize)
        }
        val realScreenHeight = appUsableSize.y
        return realScreenHeight
    }

    /** Screen width in pixels. */
    fun getScreenWidth(context: Context): Int {
        // widthPixels follows the current orientation, so the value changes when the device
        // rotates.
        return context.resources.displayMetrics.widthPixels
    }

}
