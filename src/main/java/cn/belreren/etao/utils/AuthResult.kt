/*
 * Holds the three fields of a payment or auth result map. parse must run before the getters, which
 * return null until then. They also return null for a null map or for keys that are absent.
 */
package cn.belreren.etao.utils

import android.text.TextUtils

/**
 * Result map of an Alipay payV2/authV2 call. [parse] reads its "resultStatus", "result" and "memo"
 * entries; "9000" is success, "8000" still being confirmed.
 */
class AuthResult(private val rawResult: Map<String, String>?) {

    private var resultStatus: String? = null
    private var result: String? = null
    private var memo: String? = null

    fun parse() {
        if (rawResult == null) {
            return
        }
        // Other keys are ignored, so extra entries in the map do no harm.
        for ((key, value) in rawResult) {
            when {
                TextUtils.equals(key, "resultStatus") -> resultStatus = value
                TextUtils.equals(key, "result") -> result = value
                TextUtils.equals(key, "memo") -> memo = value
            }
        }
    }

    fun resultStatus(): String? = resultStatus

    fun result(): String? = result

    fun memo(): String? = memo
}
