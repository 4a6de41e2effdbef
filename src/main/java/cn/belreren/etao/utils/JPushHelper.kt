/*
 * Registers the device alias with JPush without tags and, when JPush reports back, saves the alias
 * it returns under "user_alias" and logs the result code.
 */
package cn.belreren.etao.utils

import android.content.Context
import android.text.TextUtils
import cn.belreren.etao.utils.prefs.AliasStore
import cn.finalteam.galleryfinal.utils.ILogger
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

/**
 * JPush帮助类
 */
object JPushHelper {

    fun setJPushAlias(context: Context, alias: String?) {
        TextUtils.isEmpty(alias)
        JPushInterface.setAliasAndTags(context, alias, null, AliasCallback(context))
    }

    internal class AliasCallback(private val context: Context) : TagAliasCallback {
        override fun gotResult(code: Int, alias: String?, tags: Set<String>?) {
            // The alias is saved for every result code, so the stored value reflects the latest
            // callback rather than only successful registrations.
            AliasStore.putValue(context, "user_alias", alias)

            ILogger.d(ILogger.DEFAULT_TAG,
                    "极光别名-gotResult---》" + code + "," + alias)
        }

    }
}
