package cn.belreren.etao.network;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.brand.BrandShopBean;
import cn.belreren.etao.bean.brand.InternationalBrandBean;
import cn.belreren.etao.bean.brand.VipBrandClassify;
import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.bean.order.CollectBody;

import io.reactivex.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths starting with a slash resolve against the Retrofit base URL host root.
 */
public interface BrandService {
    @GET("/v1/brands/banner")
    e_2<ListBean> getBrandBanner();

    /**
     * The platinum endpoints sit under /api and wrap results in RespMsg, while the /v1 endpoints
     * return beans directly.
     */
    @GET("/api/platinumbrand/brand")
    e_2<RespMsg<List<InternationalBrandBean>>> getBrands(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Deletion is a POST with a body, not DELETE, so several brands can be sent in one
     * CollectBody.
     */
    @POST("/v1/favorites/brands/delete")
    e_2<HashMap<String, Object>> deleteFavoriteBrands(@Body CollectBody collectBody);

    @GET("/v1/brands/{id}")
    e_2<BrandShopBean> getBrandShop(@Path("id") String brandId);

    /**
     * Every map entry becomes a query parameter.
     */
    @GET("/v1/brands")
    e_2<ArrayList<InternationalBrandBean>> searchBrands(@QueryMap HashMap<String, Object> params);

    @GET("/api/platinumbrand/banner")
    e_2<ListBean> getPlatinumBanner();

    /**
     * Adds one brand by path id, while delete takes a body.
     */
    @POST("/v1/favorites/brands/{id}")
    e_2<HashMap<String, Object>> addFavoriteBrand(@Path("id") String brandId);

    @GET("/api/platinumbrand/classify")
    e_2<RespMsg<List<VipBrandClassify>>> getPlatinumClassify();
}
