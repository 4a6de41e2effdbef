/*
 * Adds up the sizes of all files under the internal cache directory and, when present, the
 * external one. The total is formatted with two decimals in the largest unit that is at least 1.
 */
package cn.belreren.etao.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * Size of the app's caches (internal and external cache directories).
 */
object CacheUtils {

    /** Total cache size formatted for display, e.g. "0.00KB", "3.25MB". */
    @JvmStatic
    fun getCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        // externalCacheDir is null when external storage is unavailable; then only the internal
        // cache counts.
        context.externalCacheDir?.let { size += getFolderSize(it) }
        return formatSize(size.toDouble())
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) {
            return 0
        }
        if (file.isFile) {
            return file.length()
        }
        var size = 0L
        // Subdirectories are walked recursively. A null result from listFiles, as on an I/O error,
        // counts as zero.
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    private fun formatSize(size: Double): String {
        // Example: 3,407,872 bytes is 3328 KB, then 3.25 MB, giving "3.25MB". Anything under 1024
        // bytes gives "0.00KB".
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0.00KB"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        return BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }
}
