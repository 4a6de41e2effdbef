/*
 * An OkHttp interceptor that forwards each request unchanged and returns its response.
 */
package cn.a.a.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

 class PassThroughInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

}
