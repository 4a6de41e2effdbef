/*
 * OkHttp interceptor that reports download progress. It swaps each response body for a wrapper
 * whose source counts bytes as the caller reads them and passes the running total, the declared
 * length and a done flag to the listener. Progress is reported only as the body is consumed, on
 * whichever thread reads it.
 */
package cn.belreren.etao.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressInterceptor (private val progressListener:ProgressListener):Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse=chain.proceed(chain.request())
        // The response must have a body here, or the non-null assertion throws.
        return originalResponse.newBuilder().body(ProgressResponseBody(originalResponse.body()!!, progressListener)).build()
    }

    private class ProgressResponseBody(private val responseBody: ResponseBody,
                                      private val listener: ProgressListener?): ResponseBody() {
        private var bufferedSource: BufferedSource? = null

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun source(): BufferedSource {
            // Built once and reused, so every read goes through the same counter; a second wrapper
            // would restart the total at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(responseBody.source().wrapSource())
            }
            return bufferedSource!!
        }

        private fun Source.wrapSource(): Source {
            return object : ForwardingSource(this) {
                var totalBytesRead = 0L

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // Trace with contentLength 12192: reads of 8192 and 4000 report (8192, false)
                    // then (12192, false); the final -1 reports (12192, true). contentLength is -1
                    // when the length is unknown.
                    listener?.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                    return bytesRead
                }
            }
        }
    }

     /**
      * Called for every read, including the final one that finds the source exhausted.
      */
     interface ProgressListener {
        fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean)
    }
}
