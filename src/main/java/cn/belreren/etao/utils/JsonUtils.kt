/*
 * Converts between objects and JSON text with one shared Gson instance.
 */
package cn.belreren.etao.utils

import com.google.gson.Gson

/**
 * Gson conversions.
 */
object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String {
        return gson.toJson(any)
    }

    /** Parses [json] into [clazz]; null for a null or empty string. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json == null || json.isEmpty()) {
            return null
        }
        // Malformed JSON throws from Gson instead of returning null.
        return gson.fromJson(json, clazz)
    }
}
