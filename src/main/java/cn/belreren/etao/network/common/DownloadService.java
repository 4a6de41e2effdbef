/*
 * Retrofit download calls that take a full URL at call time instead of a relative path.
 */
package cn.belreren.etao.network.common;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @GET
    @Streaming
    Flowable<ResponseBody> downloadBytes(@Url String url);

    @GET
    @Streaming
    Flowable<ResponseBody> downloadFile(@Url String url);
}
