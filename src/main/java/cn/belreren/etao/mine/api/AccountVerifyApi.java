package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.ResponseMessage;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 账户认证
 */
public interface AccountVerifyApi {

    /**
     * 获取验证码
     */
    @GET("/v1/userinfo/verifyCode")
    Flowable<ResponseMessage> getVerifyCode();

    /**
     * 账户认证
     */
    @GET("/v1/userInfo/verify/{code}")
    Flowable<ResponseMessage> verifyAccount(@Path("code") String code);

    /**
     * 添加Alipay账号
     */
    @POST("/v1/userinfo/alipay")
    Flowable<ResponseMessage> bindAlipay(@QueryMap HashMap<String, String> params);

}
