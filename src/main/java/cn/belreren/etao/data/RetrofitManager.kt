/*
 * Builds one shared Retrofit over OkHttp, created lazily by getInstance, and hands out service
 * proxies through createService. Every request passes BaseUrlInterceptor, then the header,
 * response and logging interceptors, in the order they were added. Responses return through them
 * in reverse order. Gson parses the replies, and each returned Rx type subscribes to its call on
 * the io scheduler.
 */
package cn.belreren.etao.data

import cn.belreren.etao.network.interceptor.HeaderInterceptor
import cn.belreren.etao.network.interceptor.LoggingInterceptor
import cn.belreren.etao.network.interceptor.ResponseInterceptor
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit of the app: OkHttp with the header, response and logging interceptors, Gson and
 * RxJava2 (requests subscribed on the io scheduler). Services come from [createService].
 */
class RetrofitManager private constructor() {

    private val retrofit: Retrofit

    init {
        // The timeouts are connect 15 s, read 10 s and write 30 s. A request that exceeds one of
        // them fails with an IOException.
        val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(BaseUrlInterceptor())
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(ResponseInterceptor())
                .addInterceptor(LoggingInterceptor())
                .build()
        // Retrofit rejects a base URL that does not end in "/", so a bad system property fails
        // here on first use.
        retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
    }

    fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }

    /**
     * Points every request at the scheme, host and port of [BASE_URL], also those whose service
     * method names an absolute URL on another host; path and query are kept.
     */
    class BaseUrlInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // BASE_URL is parsed again for every request, and only its scheme, host and port are
            // taken. A path inside BASE_URL is therefore not added to rewritten requests.
            val base = HttpUrl.get(BASE_URL)
            val url = request.url()
            // A request already on the base scheme, host and port passes unchanged, which is the
            // usual case for relative service paths.
            if (url.scheme() == base.scheme() && url.host() == base.host() && url.port() == base.port()) {
                return chain.proceed(request)
            }
            // Example: a request to the base host on another port is rewritten to the base port,
            // keeping its path and query.
            val newUrl = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
            return chain.proceed(request.newBuilder().url(newUrl).build())
        }
    }

    companion object {
        /** Base URL of the backend, from the system property `etao.base.url`. */
        val BASE_URL: String = System.getProperty("etao.base.url", "http://127.0.0.1:8089/")

        @Volatile
        private var instance: RetrofitManager? = null

        fun getInstance(): RetrofitManager {
            // Double-checked locking: the volatile read skips the lock once the instance is set.
            // The second check inside the lock stops two threads from building two instances.
            return instance ?: synchronized(this) {
                instance ?: RetrofitManager().also { instance = it }
            }
        }
    }
}
