package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.mine.LogisticsBean;
import cn.belreren.etao.bean.mine.ReceiverAddress;
import cn.belreren.etao.bean.purchase.ProductIdList;
import cn.belreren.etao.bean.purchase.PurchaseOrderList;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 收货地址管理
 */
public interface ReceiverAddressApi {


    /**
     * 获取收货地址列表
     */
    @GET("/v1/address")
    Flowable<ArrayList<ReceiverAddress>> listAddresses();

    /**
     * 保存收货地址
     */
    @POST("/v1/address")
    Flowable<ResponseMessage> addAddress(@Body ReceiverAddress address);

    /**
     * 获取采购订单列表
     */
    @POST("/v1/carts/list")
    Flowable<ArrayList<PurchaseOrderList>> listPurchaseOrders(@Body ProductIdList productIdList);


    /**
     * 删除收货地址
     */
    @DELETE("/v1/address/{addressId}")
    Flowable<ResponseMessage> deleteAddress(@Path("addressId") String addressId);


    /**
     * 获取默认收货地址信息
     */
    @GET("/v1/address/default")
    Flowable<ReceiverAddress> getDefaultAddress();


    /**
     * 设置默认收货地址信息
     */
    @POST("/v1/address/Default/{addressId}")
    Flowable<ResponseMessage> setDefaultAddress(@Path("addressId") String addressId);


    /**
     * 获取默认物流
     */
    @GET("/v1/logistics/default")
    Flowable<LogisticsBean> getDefaultLogistics();

    /**
     * 获取指定收货地址信息
     */
    @GET("/v1/address/{addressId}")
    Flowable<ReceiverAddress> getAddress(@Path("addressId") String addressId);
}
