/*
 * Retrofit call that fetches the user's coupon list as a CashCouponBean.
 */
package cn.belreren.etao.network.coupon;

import cn.belreren.etao.bean.mine.CashCouponBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface CouponService {
    @GET("/v1/userInfo/couponList")
    Flowable<CashCouponBean> getCouponList();
}
