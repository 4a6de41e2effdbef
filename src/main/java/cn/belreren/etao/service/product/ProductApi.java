/*
 * Declares Retrofit endpoints used from a product page: adding and removing favorites, product
 * detail, adding to cart, cart quantity, banner configuration and VIP-renewal configuration. Each
 * returns an RxJava Flowable.
 */
package cn.belreren.etao.service.product;

import cn.belreren.etao.bean.order.CollectBody;
import cn.belreren.etao.bean.product.ProductBannerBean;
import cn.belreren.etao.bean.product.ProductDetailBean;
import cn.belreren.etao.bean.product.VipRenewBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * addFavorite and addToCart post to the same paths as CartApi's addFavoriteItems and addCartItem,
 * but with different argument shapes. They take a CollectBody instead of a ProductIdList, and a
 * body map instead of query parameters. getVipRenewEntrance repeats CartApi's declaration of the
 * same endpoint.
 */
public interface ProductApi {

    /**
     * 加入收藏
     *
     * @return 实体类的json
     */
    @POST("/v1/favorites/products")
    Flowable<HashMap<String, String>> addFavorite(@Body CollectBody body);

    /**
     * 取消收藏
     *
     * @return 实体类的json
     */
    @POST("/v1/favorites/products/delete")
    Flowable<HashMap<String, String>> removeFavorite(@Body CollectBody body);

    /**
     * 获取产品详情
     *
     * @param id 产品ID
     * @return 实体类
     */
    @GET("/v1/products/{id}")
    Flowable<ProductDetailBean> getProductDetail(@Path("id") String id);

    /**
     * 加入购物车
     */
    @POST("/v1/Carts")
    Flowable<HashMap<String, Object>> addToCart(@Body HashMap<String, Object> item);

    /**
     * 请求购物车中产品总数量
     */
    @GET("/v1/Carts/CartsQty")
    Flowable<HashMap<String, Integer>> getCartQuantity();


    /**
     * 获取详情页上面面板的banner配置
     */
    @GET("/v2/resource/productbanner")
    Flowable<ProductBannerBean> getProductBanners(@QueryMap Map<String, Object> requestMap);


    /**
     * 获取充值会员或升级会员的配置信息
     */
    @GET("/v1/resource/vipRenewEntrance")
    Flowable<VipRenewBean> getVipRenewEntrance();

}
