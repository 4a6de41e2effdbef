package cn.belreren.etao.utils.prefs

import android.content.Context
import android.content.SharedPreferences

object AliasStore {
    private fun getPrefs(context: Context): SharedPreferences {
        val prefName = "config"
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    /**
     * 获取缓存值
     * @param context
     * @param key（键）
     * @return (值)
     */
    fun getValue(context: Context, key: String): String? {
        return getValueOrDefault(context, key, "")
    }

    /**
     * 设置缓存值值
     * @param context
     * @param key  （键）
     * @param value （值）
     */
    fun putValue(context: Context, key: String, value: String?) {
        getPrefs(context).edit().putString(key, value).apply()
    }

    /**
     * 获取缓存值
     * @param context
     * @param key （键）
     * @param defaultValue （当键值为空时的值）
     */
    fun getValueOrDefault(context: Context, key: String, defaultValue: String?): String? {
        val token = getPrefs(context).getString(key, defaultValue)
        return token
    }
}
