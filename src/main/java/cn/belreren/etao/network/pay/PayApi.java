/*
 * Declares Retrofit endpoints for the user's wallet: record conditions, list and detail, recharge
 * amounts and recharge payment, pay-account info, and an activation sequence. That sequence covers
 * phone lookup, activation message, code verification, activation and pay-password setup.
 * Responses arrive as Flowables, some wrapped in RespMsg and some decoded directly.
 */
package cn.belreren.etao.network.pay;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.mine.ConsumptionBean;
import cn.belreren.etao.bean.mine.pay.AmountsData;
import cn.belreren.etao.bean.mine.pay.BalanceDetail;
import cn.belreren.etao.bean.mine.pay.CodeResult;
import cn.belreren.etao.bean.mine.pay.KeyWord;
import cn.belreren.etao.bean.mine.pay.PayInfoData;
import cn.belreren.etao.bean.order.RequestPayResult;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface PayApi {

    /**
     * 获取条件检索
     */
    @GET("/api/mypay/record/condition")
    Flowable<KeyWord> getBalanceRecordCondition();

    /**
     * 获取钱包详情
     */
    @GET("/api/mypay/record/detail/{id}")
    Flowable<BalanceDetail> getBalanceDetail(@Path("id") String id);

    /**
     * 获取钱包列表
     */
    @GET("/api/mypay/record/list")
    Flowable<ConsumptionBean> listBalanceRecords(@QueryMap Map<String, Object> requestMap);

    //--------------------------- 充值 ---------------------------
    /**
     * 获取充值金额
     */
    @GET("/api/mypay/recharge/amounts")
    Flowable<RespMsg<AmountsData>> getRechargeAmounts();

    /**
     * 充值支付
     */
    @POST("/api/mypay/recharge/pay")
    Flowable<RespMsg<RequestPayResult>> payRecharge(@Body Map<String,Object> requestMap);

    //--------------------------- pay account ---------------------------
    @GET("/api/mypay/info")
    Flowable<RespMsg<PayInfoData>> getPayInfo();

    /**
     * Although this is a POST, the map's entries travel in the URL query string through QueryMap,
     * not in a body. A null key or value there makes Retrofit throw.
     */
    @POST("/api/mypay/verifyactivatecode")
    Flowable<CodeResult> verifyActivateCode(@QueryMap Map<String, Object> requestMap);

    /**
     * 获取用户手机号
     */
    @GET("/v1/userInfo/userPhone")
    Flowable<RespMsg<HashMap<String, String>>> getUserPhone();

    /**
     * Like verifyActivateCode, this sends its parameters in the query string. The reply is an
     * untyped map inside RespMsg.
     */
    @POST("/api/mypay/activate")
    Flowable<RespMsg<HashMap<String,Object>>> activatePay(@QueryMap Map<String, Object> requestMap);

    /**
     * Takes no arguments, so the request carries no parameters at all.
     */
    @POST("/api/mypay/sendactivatemsg")
    Flowable<RespMsg<HashMap<String,Integer>>> sendActivateMessage();

    /**
     * As with activatePay, values from requestMap go into the URL query string of this POST.
     */
    @POST("/api/mypay/paypwd")
    Flowable<RespMsg<HashMap<String,Object>>> setPayPassword(@QueryMap Map<String, Object> requestMap);
}
