package cn.belreren.etao.network.common;

import io.reactivex.e_2;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @GET
    @Streaming
    e_2<ResponseBody> downloadBytes(@Url String url);

    @GET
    @Streaming
    e_2<ResponseBody> downloadFile(@Url String url);
}
