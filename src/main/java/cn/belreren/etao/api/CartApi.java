/*
 * Declares Retrofit endpoints for cart items, favorites, stock checks and the VIP-renewal
 * configuration, each returning an RxJava Flowable that carries the decoded response. Each path
 * starts with a slash, so Retrofit resolves it against the host root of the base URL.
 */
package cn.belreren.etao.api;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.order.OrderCheks;
import cn.belreren.etao.bean.order.RefundGoodsInfo;
import cn.belreren.etao.bean.product.VipRenewBean;
import cn.belreren.etao.bean.purchase.ProductIdList;
import cn.belreren.etao.bean.purchase.PurchaseOrderList;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * addCartItem is the only method here that sends its data as URL query parameters despite being a
 * POST. The other POSTs serialize their argument as the request body. A null body, or a null query
 * key or value, makes Retrofit throw before any request goes out.
 */
public interface CartApi {

    /**
     * 加入收藏
     */
    @POST("/v1/favorites/products")
    Flowable<ResponseMessage> addFavoriteItems(@Body ProductIdList productIdList);

    /**
     * 删除购物车条目
     */
    @POST("/v1/carts/delete")
    Flowable<ResponseMessage> deleteCartItems(@Body ProductIdList productIdList);

    /**
     * 检查库存
     */
    @POST("/v1/orders/checkstock")
    Flowable<RefundGoodsInfo> checkStock(@Body ArrayList<OrderCheks> body);


    /**
     * 添加购物车条目
     */
    @POST("/v1/Carts")
    Flowable<ResponseMessage> addCartItem(@QueryMap Map<String, String> query);


    /**
     * 请求购物车列表
     */
    @GET("/v1/Carts")
    Flowable<List<PurchaseOrderList>> getCartList();


    /**
     * 获取充值会员或升级会员的配置信息
     */
    @GET("/v1/resource/vipRenewEntrance")
    Flowable<VipRenewBean> getVipRenewEntrance();
}
