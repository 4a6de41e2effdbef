/*
 * Converts dp to pixels with the system-wide display metrics rather than those of a given Context.
 */
package cn.belreren.etao.utils.display

import android.content.res.Resources

/**
 * Dimension conversions with the system display metrics (no Context needed).
 */
object DimenUtils {

    /** [dp] in pixels, rounded, e.g. 20dp at density 3 gives 60. */
    @JvmStatic
    fun dp(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
