/*
 * Small string helpers: timestamp formatting, URL decoding, blank and digit checks, and
 * query-string parsing. Null input yields an empty string, true, false or an empty map rather than
 * an exception. parseQueryParams decodes the whole URL with decodeUrl before splitting it, and
 * LETTERS holds the uppercase alphabet, filled once when the object is initialized.
 */
package cn.belreren.etao.utils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * 字符串工具
 */
object StringUtils {
    /**
     * 大写字母
     * 由a-z依次递增
     */
    private val LETTERS: MutableList<String>

    init {
        // Code points 97 to 122 are 'a' to 'z'; uppercasing them fills LETTERS with "A" to "Z", 26
        // entries in order.
        LETTERS= ArrayList()
        for (i in 0..25) {
            LETTERS.add(String(Character.toChars(i + 97)).toUpperCase())
        }
    }

    /**
     * 格式化时间戳
     * @param timestamp
     * @return
     */
    fun formatTimestamp(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        }
        // The timestamp is in seconds and is multiplied to milliseconds, so 1500000000 becomes
        // 1500000000000 ms, formatted in the device's default time zone.
        val date = Date(timestamp * 1000)
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe to
        // share.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(date)
    }

    fun decodeUrl(url: String?): String {
        if (url == null) {
            return ""
        }
        var decodeStr = ""
        try {
            // Decoding turns "+" into a space and "%20" into a space; if the encoding were
            // unsupported, the result would stay "".
            decodeStr = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return decodeStr
    }

    /**
     * 判断字符串是否为null或空字符串，或全部是空格、TAB、换行等空白字符
     * <pre>
     * StringUtils.isBlank(null)     = true;
     * StringUtils.isBlank("")       = true;
     * StringUtils.isBlank(" ")      = true;
     * StringUtils.isBlank("a")      = false;
     * StringUtils.isBlank("a ")     = false;
     * StringUtils.isBlank("a b")    = false;
     * StringUtils.isBlank(" ab")    = false;
     * </pre>
     *
     * @param cs
     * @return
     */
    fun isBlank(cs: String?): Boolean {
        if (cs != null) {
            val length = cs.length
            if (length != 0) {
                var start = 0
                var end = length - 1

                var startFlag = false

                // 去掉首尾小于等于空格的字符
                while (start <= end) {
                    // Any character at or below U+0020 counts as blank, which covers space, tab,
                    // newline and other control characters.
                    val isSpace = cs[if (!startFlag) start else end].toInt() <= ' '.toInt()
                    if (!startFlag) {
                        if (!isSpace) {
                            startFlag = true
                        } else {
                            start++
                        }
                    } else {
                        if (!isSpace) {
                            break
                        }
                        end--
                    }
                }

                // Trace: for " \t" start passes both characters, the loop ends with start 2 and
                // end 1, and the empty slice gives true; for "a " the end index steps back to 'a',
                // the slice has length 1, and the result is false.
                return cs.subSequence(start, end + 1).toString().length == 0
            }
        }
        return true
    }

    /**
     * @see .isBlank
     * @param cs
     * @return
     */
    fun isNotBlank(cs: String?): Boolean {
        return !isBlank(cs)
    }

    /**
     * 是否为纯数字（非空，且每个字符都是 0-9）
     */
    fun isNumber(cs: String?): Boolean {
        // Only ASCII digits qualify, so "-1", "1.5" and full-width digits return false, as do null
        // and "".
        return !cs.isNullOrEmpty() && cs.all { it in '0'..'9' }
    }

    /**
     * 解析URL中的param参数
     * @param url
     * @return
     */
    fun parseQueryParams(url: String?): HashMap<String, Any> {
        val decodeStr = decodeUrl(url) ?: return HashMap()
        val params = HashMap<String, Any>()
        // Without a "?", indexOf returns -1, so the whole decoded string is treated as the query.
        val queryParamStr = decodeStr.substring(decodeStr.indexOf("?") + 1, decodeStr.length)
        val queryParam = queryParamStr.split("&")
        for (param in queryParam) {
            val queryObj = param.split("=")
            // Only pieces with exactly one "=" are kept, so "a=1&b&c=x=y" yields {a=1}; a repeated
            // key keeps its last value.
            if (queryObj.size == 2) {
                params[queryObj[0]] = queryObj[1]
            }
        }
        return params
    }
}
