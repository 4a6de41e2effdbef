/*
 * OkHttp interceptor that, only in debug mode, logs each request's URL, connection and headers,
 * then the response URL, elapsed time and headers; otherwise it passes the request straight
 * through.
 */
package cn.belreren.etao.network.interceptor

import android.util.Log
import cn.belreren.etao.utils.AppUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络请求日志记录
 */
class LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (AppUtils.isDebugMode()) {
            val request = chain.request()

            // Timing starts before proceed, so the logged time covers all later interceptors and
            // the network call.
            val t1 = System.nanoTime()
            Log.i(TAG, String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()))

            val response = chain.proceed(request)

            val t2 = System.nanoTime()
            // Nanoseconds to milliseconds: 2_500_000 ns divided by 1e6 logs 2.5ms.
            Log.i(TAG, String.format("Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6, response.headers()))

            return response
        } else {
            return chain.proceed(chain.request())
        }
    }

    companion object {
        private var TAG = "LoggingInterceptor"
    }
}
