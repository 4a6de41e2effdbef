package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.mine.ServiceBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 客服中心
 */
public interface CustomerServiceApi {

    /**
     * 添加客服服务
     */
    @POST("/v1/cservices")
    Flowable<ServiceBean> createCustomerService(@Body ServiceBean service);


    /**
     * 客户服务列表
     */
    @GET("/v1/cservices")
    Flowable<ArrayList<ServiceBean>> listCustomerServices(@QueryMap HashMap<String, Integer> params);


    /**
     * 问题协助上传图片
     */
    @POST("/v1/cservices/avatar")
    Flowable<HashMap<String, String>> uploadAvatar(@Body RequestBody body);


}
