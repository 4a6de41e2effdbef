/*
 * Retrofit interface for the account area: profile read and update, avatar and license uploads,
 * offline and offline-pay orders, banners, coupons, and monthly and annual performance. Each
 * method returns a Flowable that sends its request only when subscribed, and each subscription
 * sends a fresh request.
 */
package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.bean.login.User;
import cn.belreren.etao.bean.mine.Annualperformance;
import cn.belreren.etao.bean.mine.CashCouponBean;
import cn.belreren.etao.bean.mine.CouponType;
import cn.belreren.etao.bean.mine.MothPerformance;
import cn.belreren.etao.bean.mine.ReceiveCoupon;
import cn.belreren.etao.bean.mine.UserInfo;
import cn.belreren.etao.bean.order.OffLineOrderList;
import cn.belreren.etao.bean.order.OfflineCount;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface UserInfoApi {

    @GET("/v1/userinfo")
    Flowable<User> getUserInfo();

    /**
     * The fields go into the URL query from the map and not into a body, and Retrofit rejects a
     * null key or value.
     */
    @POST("/v1/userinfo")
    Flowable<ResponseMessage> updateUserInfo(@QueryMap HashMap<String, String> params);

    @GET("/v1/offlineorder/statistics")
    Flowable<OfflineCount> getOfflineCount();

    /**
     * The caller builds the RequestBody, including its media type, so the upload format is decided
     * outside this interface, and the reply is read as a string map.
     */
    @POST("/v1/userInfo/avatar")
    Flowable<Map<String, String>> uploadUserAvatar(@Body RequestBody requestBody);

    @POST("/v1/userinfo/licenseimg")
    Flowable<Map<String, String>> uploadLicenseImage(@Body RequestBody requestBody);

    @GET("/v1/orders/statistics")
    Flowable<HashMap<String, Integer>> getOrderStatistics();

    /**
     * The query map is sent the same way as for the offline pay order list, but this call returns
     * plain offline orders.
     */
    @GET("/v1/offlineorder")
    Flowable<ArrayList<OffLineOrderList>> listOfflineOrders(@QueryMap HashMap<String, Object> params);

    //获取线下支付订单
    @GET("/v1/offlinepayorder")
    Flowable<ArrayList<OffLineOrderList>> listOfflinePayOrders(@QueryMap HashMap<String, Object> params);

    /**
     * Offline orders and offline pay orders share the OffLineOrderList type but use separate
     * paths, so the id must belong to the matching endpoint.
     */
    @GET("/v1/offlineorder/{orderId}")
    Flowable<OffLineOrderList> getOfflineOrder(@Path("orderId") String orderId);

    @GET("/v1/offlinepayorder/{orderId}")
    Flowable<OffLineOrderList> getOfflinePayOrder(@Path("orderId") String orderId);

    /**
     * These order actions are POSTs without a body, so the id in the path is their only input.
     */
    @POST("/v1/offlineorder/finish/{orderId}")
    Flowable<ResponseMessage> finishOfflineOrder(@Path("orderId") String orderId);

    //确认收货
    @POST("/v1/offlinepayorder/Receipt/{orderId}")
    Flowable<ResponseMessage> confirmOfflinePayReceipt(@Path("orderId") String orderId);

    @POST("/v1/offlineorder/reminddeliver/{orderId}")
    Flowable<ResponseMessage> remindDeliver(@Path("orderId") String orderId);

    //提醒发货
    @POST("/v1/offlinepayorder/remindDeliver/{orderId}")
    Flowable<ResponseMessage> remindOfflinePayDeliver(@Path("orderId") String orderId);

    /**
     * 账户详情页面banner
     */
    @GET("/v1/resource/minebanner")
    Flowable<ListBean> getMineBanners();

    /**
     * 获取现金券
     */
    @GET("/v1/userInfo/couponList")
    Flowable<CashCouponBean> getCashCoupons();


    /**
     * 现金券中心列表
     */
    @GET("/api/couponCenter/list")
    Flowable<ReceiveCoupon> listCouponCenter(@QueryMap HashMap<String, Object> params);

    /**
     * 我的现金券列表
     */
    @GET("/api/mycoupon/list")
    Flowable<ReceiveCoupon> listMyCoupons(@QueryMap HashMap<String, Object> params);

    /**
     * 现金券中心banner
     */
    @GET("/v1/resource/couponCenter")
    Flowable<ListBean> getCouponCenterBanners();

    /**
     * 现金券类型
     */
    @GET("/api/couponCenter/type")
    Flowable<CouponType> getCouponTypes();

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("/api/couponCenter/take")
    Flowable<ReceiveCoupon> takeCoupon(@FieldMap HashMap<String, Object> params);

    @GET("/v1/userInfo/performance/month/{date}")
    Flowable<MothPerformance> getMonthPerformance(@Path("date") String date);

    /**
     * The Java parameter is named date, but it fills the {year} segment, so pass the year string.
     */
    @GET("/v1/userInfo/performance/year/{year}")
    Flowable<Annualperformance> getAnnualPerformance(@Path("year") String date);

    @GET("/v1/userInfo/newUserInfo")
    Flowable<UserInfo> getNewUserInfo();

    @GET("/v1/resource/dynamicoption")
    Flowable<ListBean> getDynamicOptions();
}
