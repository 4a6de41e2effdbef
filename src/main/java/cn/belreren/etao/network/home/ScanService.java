/*
 * Retrofit calls for scan login; loginByEtaobao posts a ParaBean body.
 */
package cn.belreren.etao.network.home;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.home.ParaBean;
import cn.belreren.etao.bean.home.ScanBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ScanService {
    @POST("/v1/user/loginetaobao")
    Flowable<ResponseMessage> loginByEtaobao(@Body ParaBean paraBean);

    /**
     * Despite being a POST, the params go into the query string and no body is sent.
     */
    @POST("/v1/user/scanning")
    Flowable<ScanBean> scanLogin(@QueryMap HashMap<String, String> params);
}
