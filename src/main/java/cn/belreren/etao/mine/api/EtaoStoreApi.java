package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.home.BindEtaoBean;
import cn.belreren.etao.bean.mine.EtaoStoreBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 关联Etao店
 */
public interface EtaoStoreApi {

    /**
     * 获取Etao店列表
     */
    @GET("/v1/user/store")
    Flowable<ArrayList<EtaoStoreBean>> listStores();

    /**
     * 更新Etao店关联
     */
    @PUT("/v1/user/etaobao")
    Flowable<ResponseMessage> updateEtaoBinding(@Body BindEtaoBean bindBean);

    /**
     * 获取Etao商店列表
     */
    @GET("/v1/user/etaomall/{storeid}")
    Flowable<ArrayList<EtaoStoreBean>> listEtaoMallStores(@Path("storeid") String storeId);

    /**
     * 关联作为Etao商店
     */
    @POST("/v1/user/etaomall")
    Flowable<ResponseMessage> addEtaoMall(@Body HashMap<String, String> bodys);

    /**
     * 关联作为Etao店
     */
    @POST("/v1/user/etaobao")
    Flowable<ResponseMessage> bindEtao(@Body BindEtaoBean bindBean);

}
