/*
 * Retrofit interface for product lists, filters, counts, coupon goods, cart adds and product
 * favourites.
 */
package cn.belreren.etao.network.service;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.buy.BuyFilter;
import cn.belreren.etao.bean.product.CouponGoodBean;
import cn.belreren.etao.bean.product.Filter;
import cn.belreren.etao.bean.product.ProductSearchParamBean;
import cn.belreren.etao.bean.purchase.AddPurchaseBean;
import cn.belreren.etao.bean.purchase.ProductIdList;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ProductService {
    @GET("/v1/classify")
    Flowable<List<BuyFilter>> getBuyFilters();

    /**
     * Posts the AddPurchaseBean, including its empty-string defaults for id and remark if they
     * were never set.
     */
    @POST("/v1/Carts")
    Flowable<ResponseMessage> addToCart(@Body AddPurchaseBean addPurchaseBean);

    @POST("/v1/favorites/products")
    Flowable<ResponseMessage> addFavoriteProducts(@Body ProductIdList productIdList);

    /**
     * This map and the one for getProductCount take query parameters in the same form, so one
     * filter map can drive both.
     */
    @GET("/v1/products/list")
    Flowable<Filter> getProductList(@QueryMap Map<String, Object> params);

    @GET("/v1/products/extraSearchParam")
    Flowable<ProductSearchParamBean> getSearchParams();

    @GET("/v1/products/count")
    Flowable<HashMap<String, Integer>> getProductCount(@QueryMap Map<String, Object> params);

    /**
     * This call lives under /api like the platinum brand endpoints, not under /v1.
     */
    @GET("/api/brandStore/couponGoods")
    Flowable<CouponGoodBean> getCouponGoods(@QueryMap Map<String, Object> params);
}
