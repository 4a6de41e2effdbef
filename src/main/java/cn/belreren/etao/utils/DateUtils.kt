/*
 * Turns epoch-millisecond timestamps into text in the device's default locale and time zone.
 */
package cn.belreren.etao.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formatting.
 */
object DateUtils {

    /** Formats [time] (milliseconds since the epoch) with [pattern], e.g. "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun format(time: Long, pattern: String): String {
        // A new formatter is made per call, so threads never share one formatter.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}
