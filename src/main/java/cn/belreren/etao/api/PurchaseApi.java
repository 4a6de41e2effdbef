/*
 * Declares the Retrofit endpoints used from settlement through payment. They cover default address
 * and logistics lookup, settlement info, order creation, balance payment, offline transfer orders
 * with an image upload, wallet statistics, and the presale prepay and tail-pay flows. Each method
 * describes one HTTP request, which runs when its returned Flowable is subscribed. Some responses
 * are wrapped in RespMsg, while others decode straight into a bean or a HashMap, so callers must
 * unwrap each return type in its own way.
 */
package cn.belreren.etao.api;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.balance.RespPayBalance;
import cn.belreren.etao.bean.balance.UserBalanceInfo;
import cn.belreren.etao.bean.mine.LogisticsBean;
import cn.belreren.etao.bean.mine.ReceiverAddress;
import cn.belreren.etao.bean.order.CreateOrder;
import cn.belreren.etao.bean.order.OrderIds;
import cn.belreren.etao.bean.order.RequestPayBody;
import cn.belreren.etao.bean.order.RequestPayResult;
import cn.belreren.etao.bean.order.RequestPrePayBody;
import cn.belreren.etao.bean.order.StatisticsBean;
import cn.belreren.etao.bean.purchase.CreateorderAddBean;
import cn.belreren.etao.bean.purchase.CreateorderDataBean;
import cn.belreren.etao.bean.purchase.PreSellParam;
import cn.belreren.etao.bean.purchase.ProductIdList;
import cn.belreren.etao.bean.purchase.ProductParameters;
import cn.belreren.etao.bean.purchase.SaleList;
import cn.belreren.etao.bean.purchase.SaleSubmitOrderBean;
import cn.belreren.etao.bean.purchase.SpecialInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Endpoints under /v1 and /api share this one interface. Because every path is absolute, both
 * groups are sent to the same host as the base URL the Retrofit instance was built with.
 */
public interface PurchaseApi {

    /**
     * 请求用户默认的收获地址
     */
    @GET("/v1/address/default")
    Flowable<ReceiverAddress> getDefaultAddress();


    /**
     * 生成订单
     */
    @POST("/v1/Orders")
    Flowable<OrderIds> createOrder(@Body CreateOrder item);

    /**
     * 请求结算信息
     */
    @POST("/v1/orders/settleInfo")
    Flowable<SpecialInfo> getSettleInfo(@Body ArrayList<ProductParameters> params);

    //--------------------------- POST SELL ORDER ---------------------------
    @POST("/api/presaleorder/settleinfo")
    Flowable<RespMsg<SaleSubmitOrderBean>> getPresaleSettleInfo(@Body ArrayList<SaleList> params);

    /**
     * Creates a presale order from CreateorderAddBean. Unlike the neighbouring presale calls, its
     * result decodes directly into CreateorderDataBean rather than into a RespMsg wrapper.
     */
    @POST("/api/presaleorder/createorder")
    Flowable<CreateorderDataBean> createPresaleOrder(@Body CreateorderAddBean item);

    /**
     * Posts a PreSellParam to the tailpay path. The only payload the caller gets back is a String
     * inside RespMsg.
     */
    @POST("/api/presaleorder/tailpay")
    Flowable<RespMsg<String>> tailPay(@Body PreSellParam bean);

    /**
     * Takes the same PreSellParam body type as tailPay but targets the prepay path and returns a
     * RespPayBalance. The two calls differ only in endpoint and result type.
     */
    @POST("/api/presaleorder/prepay")
    Flowable<RespMsg<RespPayBalance>> prePay(@Body PreSellParam bean);

    /**
     * Sends a ProductIdList, the same body type as payBalanceOrder, but to the rechargeandpay
     * path. It returns a RequestPayResult instead of a RespPayBalance.
     */
    @POST("/v1/orders/balanceorder/rechargeandpay")
    Flowable<RespMsg<RequestPayResult>> rechargeAndPay(@Body ProductIdList body);

    /**
     * 请求用户默认的物流信息
     */
    @GET("/v1/logistics/default")
    Flowable<LogisticsBean> getDefaultLogistics();

    /**
     * 生成线下转账时需要的订单信息
     */
    @POST("/v1/offlinepayorder")
    Flowable<HashMap<String, Object>> createOfflinePayOrder(@Body HashMap<String, Object> bean);

    /**
     * 请求线下转账时需要的订单信息
     */
    @GET("/v1/offlinepayorder/pay")
    Flowable<HashMap<String, Object>> getOfflinePayOrder(@Query("orderId") String queryOrderId);

    /**
     * 线下转账时上传支付图片
     */
    @POST("/v1/offlinepayorder/uploadimg")
    Flowable<ResponseMessage> uploadOfflinePayImage(@Body RequestBody body);


    /**
     * 请求用, 余额订单余额支付信息
     */
    @POST("/v1/orders/balanceorder/pay")
    Flowable<RespMsg<RespPayBalance>> payBalanceOrder(@Body ProductIdList params);

    /**
     * 请求用户,售卖详情-钱包统计信息
     */
    @GET("/api/mypay/statistics")
    Flowable<RespMsg<StatisticsBean>> getStatistics(@QueryMap HashMap<String, Object> params);

    //--------------------------- PreSellOrder ---------------------------

    /**
     * 请求,尾款结算信息
     */
    @POST("/api/presaleorder/balanceorder/tailpaysettleinfo")
    Flowable<RespMsg<UserBalanceInfo>> getTailPaySettleInfo(@Body RequestPayBody bean);

    /**
     * 请求支付, 充值,支付尾款
     */
    @POST("/api/presaleorder/tailpayrechargepay")
    Flowable<RespMsg<RequestPayResult>> tailPayRecharge(@Body Map<String, String> params);

    /**
     * 请求,预付款结算信息
     */
    @POST("/api/presaleorder/balanceorder/repaysettleinfo")
    Flowable<RespMsg<UserBalanceInfo>> getRePaySettleInfo(@Body RequestPrePayBody bean);

    /**
     * 请求支付, 充值,支付预付款
     */
    @POST("/api/presaleorder/prepayrechargepay")
    Flowable<RespMsg<RequestPayResult>> prePayRecharge(@Body Map<String, Object> requestMap);
}
