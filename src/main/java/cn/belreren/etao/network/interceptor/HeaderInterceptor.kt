/*
 * OkHttp interceptor that adds auth and signing headers to every outgoing request. buildHeaders
 * reads the saved token from the preferences file named by StorageKeys, takes the current time in
 * seconds, and signs it by encrypting a StorageKeys value followed by that timestamp. intercept
 * copies these into the request headers.
 */
package cn.belreren.etao.network.interceptor

import android.content.Context
import android.support.v4.util.ArrayMap
import cn.belreren.etao.sys.AppGlobals
import cn.belreren.etao.sys.StorageKeys
import cn.belreren.etao.utils.EncryptUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 *
 * 头部信息添加拦截器
 */
class HeaderInterceptor : Interceptor {

    companion object {

        fun buildHeaders(context: Context): ArrayMap<String, Any> {
            val sharedPre = context.getSharedPreferences(StorageKeys.getUserTokenKey(), Context.MODE_PRIVATE)
            val token = sharedPre.getString("token", "")
            // Seconds, not milliseconds: 12_345_678 ms gives 12_345, which also goes into the
            // appsecret input.
            val timestamp = System.currentTimeMillis() / 1000
            val params = ArrayMap<String, Any>()

            params["appkey"] = StorageKeys.getBlankOne()
            params["appsecret"] = EncryptUtils.encrypt(StorageKeys.getBlankTwo() + timestamp)
            params["timestamp"] = timestamp

            params["Authorization"] = "Bearer $token"

            return params
        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val builder = original.newBuilder()
        val headerParams = buildHeaders(AppGlobals.context)
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one.
        for ((key, value) in headerParams) {
            builder.addHeader(key, value.toString())
        }

        // Keeps the original method and body, so only the headers change.
        builder.method(original.method(), original.body())
        return chain.proceed(builder.build())

    }

}
