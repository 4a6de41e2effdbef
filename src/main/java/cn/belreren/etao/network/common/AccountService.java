/*
 * Retrofit interface for login, token refresh, password reset, phone binding and launch or startup
 * ads. loginByPhoneCode and sendAuthCode share the AuthCodeRequest body, while loginByPassword and
 * bindPhoneNumber share LoginRequest. Each Flowable makes its request only when subscribed.
 */
package cn.belreren.etao.network.common;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.home.LaunchBannerBean;
import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.bean.login.AppVersion;
import cn.belreren.etao.bean.login.AuthCodeRequest;
import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.bean.login.LoginResponse;
import cn.belreren.etao.bean.login.UserAccountResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AccountService {
    /**
     * An absolute URL here makes Retrofit ignore the configured base URL for this call only.
     */
    @GET("https://app.vendor.example/shop/distribution/shop_android.json")
    Flowable<AppVersion> getAppVersion();

    @POST("/v1/oauth2/mobile")
    Flowable<LoginResponse> loginByPhoneCode(@Body AuthCodeRequest authCodeRequest);

    @POST("/v1/oauth2/oauth")
    Flowable<LoginResponse> loginByPassword(@Body LoginRequest loginRequest);

    /**
     * PUT with the token as a query parameter and no request body.
     */
    @PUT("/v1/oauth2/token")
    Flowable<LoginResponse> refreshToken(@Query("token") String token);

    /**
     * The string map is written as the request body by the configured converter, not as query
     * parameters.
     */
    @POST("/v1/user/restpwd")
    Flowable<ResponseMessage> resetPassword(@Body Map<String, String> params);

    @GET("/v1/public/guanggao")
    Flowable<LaunchBannerBean> getLaunchBanner();

    @POST("/v1/oauth2/sendcode")
    Flowable<LoginResponse> sendAuthCode(@Body AuthCodeRequest authCodeRequest);

    @POST("/v1/oauth2/phonenumber")
    Flowable<UserAccountResponse> bindPhoneNumber(@Body LoginRequest loginRequest);

    @GET("/v1/public/startupad")
    Flowable<ListBean> getStartupAd();
}
