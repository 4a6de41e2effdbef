/*
 * Hashes UTF-8 text with MD5 and writes the 16 digest bytes as 32 lower-case hex characters.
 */
package cn.belreren.etao.utils

import java.security.MessageDigest

/**
 * One-way encryption of passwords and request secrets: the MD5 digest as 32 lower-case hex digits.
 */
object EncryptUtils {

    @JvmStatic
    fun encrypt(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            val v = b.toInt() and 0xFF
            // toHexString drops the leading zero, so a byte of 0x0A needs this '0' to come out as
            // "0a".
            if (v < 0x10) {
                sb.append('0')
            }
            sb.append(Integer.toHexString(v))
        }
        return sb.toString()
    }
}
