/*
 * Retrofit calls that load the platinum card user and the data for its QR code, each returned as a
 * Flowable.
 */
package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.mine.PlatinumCardUser;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;

public interface PlatinumCardApi {

    /**
     * 获取白金卡用户
     */
    @GET("/v1/userInfo/platinumInfo")
    Flowable<PlatinumCardUser> getPlatinumCardUser();


    /**
     * 获取二维码
     */
    @GET("/v1/userInfo/platinumQRCode")
    Flowable<Map<String, Object>> getPlatinumQrCode();

}
