/*
 * Retrofit interface for brand banners, brand lists, brand shops and brand favourites, each call
 * returning an RxJava Flowable that makes the HTTP request when subscribed. Endpoints under
 * /api/platinumbrand wrap their payload in RespMsg, while the /v1 endpoints return raw lists, maps
 * or beans.
 */
package cn.belreren.etao.network;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.brand.BrandShopBean;
import cn.belreren.etao.bean.brand.InternationalBrandBean;
import cn.belreren.etao.bean.brand.VipBrandClassify;
import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.bean.order.CollectBody;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BrandService {
    @GET("/v1/brands/banner")
    Flowable<ListBean> getBrandBanner();

    /**
     * The page and pageSize arguments are sent as query parameters under these exact key names.
     */
    @GET("/api/platinumbrand/brand")
    Flowable<RespMsg<List<InternationalBrandBean>>> getBrands(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Deletion sends its ids in a CollectBody request body, whereas addFavoriteBrand passes a
     * single id in the path.
     */
    @POST("/v1/favorites/brands/delete")
    Flowable<HashMap<String, Object>> deleteFavoriteBrands(@Body CollectBody collectBody);

    @GET("/v1/brands/{id}")
    Flowable<BrandShopBean> getBrandShop(@Path("id") String brandId);

    /**
     * Each map entry becomes a query parameter; Retrofit rejects a null value in the map.
     */
    @GET("/v1/brands")
    Flowable<ArrayList<InternationalBrandBean>> searchBrands(@QueryMap HashMap<String, Object> params);

    @GET("/api/platinumbrand/banner")
    Flowable<ListBean> getPlatinumBanner();

    @POST("/v1/favorites/brands/{id}")
    Flowable<HashMap<String, Object>> addFavoriteBrand(@Path("id") String brandId);

    @GET("/api/platinumbrand/classify")
    Flowable<RespMsg<List<VipBrandClassify>>> getPlatinumClassify();
}
