/*
 * Retrofit interface for home page content: banners, self-operated sections, popular products,
 * buyer shows, skill icons and the cart quantity. Several calls return ArrayList<HomeBean>, while
 * the buyer show endpoints wrap their payload in RespMsg.
 */
package cn.belreren.etao.network.home;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.home.FindContent;
import cn.belreren.etao.bean.home.FindTypeData;
import cn.belreren.etao.bean.home.HomeBean;
import cn.belreren.etao.bean.home.RecommendProduct;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeService {
    @GET("/v1/home")
    Flowable<ArrayList<HomeBean>> getHome();

    /**
     * The key here is lowercase "pagesize", unlike BrandService.getBrands, so the two must not be
     * swapped.
     */
    @GET("/v1/products/popular/")
    Flowable<RecommendProduct> getPopularProducts(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Map entries become query parameters; a null value makes Retrofit reject the call.
     */
    @GET("/api/buyershow/list")
    Flowable<RespMsg<List<FindContent>>> getBuyerShows(@QueryMap Map<String, Object> params);

    /**
     * The count comes back as a string-to-Integer map rather than a bean.
     */
    @GET("/v1/Carts/CartsQty")
    Flowable<Map<String, Integer>> getCartQuantity();

    @GET("/v1/selfopearte/popular")
    Flowable<RecommendProduct> getSelfOperatePopular(@Query("page") int page, @Query("pagesize") int pageSize);

    @GET("/v1/home/banner")
    Flowable<ArrayList<HomeBean>> getHomeBanner();

    @GET("/v1/selfoperate")
    Flowable<ArrayList<HomeBean>> getSelfOperate();

    @GET("/v1/resource/skillicon")
    Flowable<HomeBean> getSkillIcon();

    @GET("/api/buyershow/type")
    Flowable<RespMsg<FindTypeData>> getBuyerShowTypes();
}
