/*
 * Forwards each request down the chain and returns the response exactly as received.
 */
package cn.belreren.etao.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 统一的响应拦截
 */
class ResponseInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val response = chain.proceed(chain.request())
        response.headers()

        return response

    }



}
