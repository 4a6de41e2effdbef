/*
 * Retrofit call that posts a RequestPayBody to get repayment settlement info as a RespMsg-wrapped
 * UserBalanceInfo.
 */
package cn.belreren.etao.network.balance;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.balance.UserBalanceInfo;
import cn.belreren.etao.bean.order.RequestPayBody;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BalanceRepayService {
    @POST("/v1/orders/balanceorder/repaysettleinfo")
    Flowable<RespMsg<UserBalanceInfo>> repaySettle(@Body RequestPayBody requestPayBody);
}
