/*
 * Declares Retrofit endpoints that list presale orders and move a single order through
 * cancellation, delivery reminder and completion. Each returns a RespMsg-wrapped result inside an
 * RxJava Flowable.
 */
package cn.belreren.etao.network.order;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.order.PresaleorderCancelBean;
import cn.belreren.etao.bean.order.PrsSaleOrderBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Cancel, remind and complete all post the same PresaleorderCancelBean type, so only the endpoint
 * path tells them apart. Listing sends Integer-valued query parameters.
 */
public interface PresaleOrderApi {
    /**
     * 预售订单列表
     */
    @GET("/api/presaleorder/list")
    Flowable<RespMsg<List<PrsSaleOrderBean>>> listPresaleOrders(@QueryMap Map<String, Integer> requestMap);

    /**
     * 预售订单取消
     */
    @POST("/api/presaleorder/cancel")
    Flowable<RespMsg<String>> cancelPresaleOrder(@Body PresaleorderCancelBean bean);

    /**
     * 提醒发货
     */
    @POST("/api/presaleorder/remind")
    Flowable<RespMsg<String>> remindPresaleOrder(@Body PresaleorderCancelBean bean);

    /**
     * 预售订单完成
     */
    @POST("/api/presaleorder/complete")
    Flowable<RespMsg<String>> completePresaleOrder(@Body PresaleorderCancelBean bean);
}
