package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.home.BindEtaoBean;
import cn.belreren.etao.bean.mine.EtaoStoreBean;

import io.reactivex.e_2;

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
    e_2<ArrayList<EtaoStoreBean>> listStores();

    /**
     * 更新Etao店关联
     */
    @PUT("/v1/user/etaobao")
    e_2<ResponseMessage> updateEtaoBinding(@Body BindEtaoBean bindBean);

    /**
     * 获取Etao商店列表
     */
    @GET("/v1/user/etaomall/{storeid}")
    e_2<ArrayList<EtaoStoreBean>> listEtaoMallStores(@Path("storeid") String storeId);

    /**
     * 关联作为Etao商店
     */
    @POST("/v1/user/etaomall")
    e_2<ResponseMessage> addEtaoMall(@Body HashMap<String, String> bodys);

    /**
     * 关联作为Etao店
     */
    @POST("/v1/user/etaobao")
    e_2<ResponseMessage> bindEtao(@Body BindEtaoBean bindBean);

}
