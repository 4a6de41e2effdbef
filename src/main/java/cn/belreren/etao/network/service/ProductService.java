package cn.belreren.etao.network.service;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.buy.BuyFilter;
import cn.belreren.etao.bean.product.CouponGoodBean;
import cn.belreren.etao.bean.product.Filter;
import cn.belreren.etao.bean.product.ProductSearchParamBean;
import cn.belreren.etao.bean.purchase.AddPurchaseBean;
import cn.belreren.etao.bean.purchase.ProductIdList;

import io.reactivex.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ProductService {
    @GET("/v1/classify")
    e_2<List<BuyFilter>> getBuyFilters();

    /**
     * The path is "Carts" with a capital C; keep that case when copying the path.
     */
    @POST("/v1/Carts")
    e_2<ResponseMessage> addToCart(@Body AddPurchaseBean addPurchaseBean);

    @POST("/v1/favorites/products")
    e_2<ResponseMessage> addFavoriteProducts(@Body ProductIdList productIdList);

    /**
     * Every map entry becomes a query parameter.
     */
    @GET("/v1/products/list")
    e_2<Filter> getProductList(@QueryMap Map<String, Object> params);

    @GET("/v1/products/extraSearchParam")
    e_2<ProductSearchParamBean> getSearchParams();

    /**
     * Takes the same kind of map as getProductList and returns counts keyed by name.
     */
    @GET("/v1/products/count")
    e_2<HashMap<String, Integer>> getProductCount(@QueryMap Map<String, Object> params);

    /**
     * Sits under /api rather than /v1 like the other product calls.
     */
    @GET("/api/brandStore/couponGoods")
    e_2<CouponGoodBean> getCouponGoods(@QueryMap Map<String, Object> params);
}
