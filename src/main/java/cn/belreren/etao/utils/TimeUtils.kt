/*
 * Returns wall-clock time, which jumps if the device clock is changed.
 */
package cn.belreren.etao.utils

/**
 * Time helpers.
 */
object TimeUtils {

    /** Current time in milliseconds since the epoch. */
    @JvmStatic
    fun now(): Long {
        return System.currentTimeMillis()
    }
}
