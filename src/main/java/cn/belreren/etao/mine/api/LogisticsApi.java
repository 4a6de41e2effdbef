package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.mine.LogisticsBean;
import cn.belreren.etao.bean.mine.RegisterBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 物流信息
 */

public interface LogisticsApi {

    /**
     * 我的物流信息
     *
     */
    @GET("/v1/logistics")
    Flowable<ArrayList<LogisticsBean>> listLogistics();

    /**
     * 删除物流信息
     */
    @DELETE("/v1/logistics/{logisticsId}")
    Flowable<HashMap<String, String>> deleteLogistics(@Path("logisticsId") String logisticsId);

    /**
     * 获取注册图片
     */
    @GET("/v1/public/registerimg")
    Flowable<RegisterBean> getRegisterImage();

    /**
     * 设置默认物流信息
     */
    @POST("/v1/Logistics/Default/{logisticsId}")
    Flowable<HashMap<String, Object>> setDefaultLogistics(@Path("logisticsId") String logisticsId);
}
