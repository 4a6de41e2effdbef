/*
 * Declares Retrofit endpoints for orders after checkout: listing and detail, cancel, delete,
 * delivery reminder, receipt confirmation, rebuy, refund application and cancellation, logistics
 * entry, contact lookups, hottest products, pay banners and presale order detail. Each method maps
 * to one HTTP request that runs when its Flowable is subscribed. Retrofit fills path placeholders
 * such as {id} from the String argument and URL-encodes them, and it turns query maps into URL
 * query parameters. Several results decode into loosely typed HashMaps, so callers read their
 * fields by key.
 */
package cn.belreren.etao.network.order;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.bean.order.ContactSellBean;
import cn.belreren.etao.bean.order.OrderDetailBeanV2;
import cn.belreren.etao.bean.order.OrderListBeanV2;
import cn.belreren.etao.bean.order.PreOrderDetail;
import cn.belreren.etao.bean.order.RefundBody;
import cn.belreren.etao.bean.order.RefundGoodsInfo;
import cn.belreren.etao.bean.order.RefundInfo;
import cn.belreren.etao.bean.order.RequestAddLogisticsInfo;
import cn.belreren.etao.bean.product.ProductDetail;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The HTTP verb varies by action. cancelRefund and deleteOrder use DELETE, while cancelOrder,
 * remindDeliver, confirmReceipt and rebuyOrder use POST with no body parameter, carrying the order
 * id only in the path. listOrders takes Integer-valued query parameters, so only numeric filters
 * can pass through it.
 */
public interface OrderApi {

    /**
     * @描述 获取客服联系信息
     * @请求url：/v1/Orders/edscustomerservice
     */
    @GET("/v1/Orders/edscustomerservice")
    Flowable<HashMap<String, String>> getCustomerServiceInfo();

    /**
     * @描述 申请退款
     * @请求url：/v1/Orders/Refund
     */
    @POST("/v1/Orders/Refund")
    Flowable<RefundInfo> applyRefund(@Body RefundBody bean);

    /**
     * @描述 填写订单物流信息
     * @请求url：/v1/logistics
     */
    @POST("/v1/logistics")
    Flowable<HashMap<String, String>> addLogistics(@Body RequestAddLogisticsInfo bean);

    /**
     * 获取订单详情
     */
    @GET("/v1/orders/{id}")
    Flowable<OrderDetailBeanV2> getOrderDetail(@Path("id") String id);

    /**
     * 获取订单列表
     */
    @GET("/v1/Orders")
    Flowable<ArrayList<OrderListBeanV2>> listOrders(@QueryMap Map<String, Integer> requestMap);

    /**
     * 获取订单下列的最热销的产品
     */
    @GET("/v1/products/hottest")
    Flowable<ArrayList<ProductDetail>> getHottestProducts();


    /**
     * 取消退款
     */
    @DELETE("/v1/Orders/Refund/{id}")
    Flowable<HashMap<String, Object>> cancelRefund(@Path("id") String id);

    /**
     * 获取一级售货员信息
     *
     * @param requestMap actionType（1、查授权一级售货员（用户） 2、查买方一级售货员 3、调查发货一级售货员）和 orderId
     */
    @GET("/v1/carts/SuperiorInfo")
    Flowable<ContactSellBean> getSuperiorContact(@QueryMap Map<String, String> requestMap);


    /**
     * 获取预充值支付配置
     */
    @GET("/v1/resource/paybanner")
    Flowable<ListBean> getPayBanners();

    /**
     * 取消订单
     */
    @POST("/v1/Orders/Cancel/{id}")
    Flowable<HashMap<String, String>> cancelOrder(@Path("id") String id);


    /**
     * 请求退货商品信息
     *
     * @param requestMap 退货主键集合和订单id
     */
    @GET("/v1/orders/refund/goodsinfo/")
    Flowable<RefundGoodsInfo> getRefundGoodsInfo(@QueryMap Map<String, String> requestMap);

    /**
     * 提醒发货
     */
    @POST("/v1/orders/remindDeliver/{id}")
    Flowable<HashMap<String, Object>> remindDeliver(@Path("id") String id);

    /**
     * 确认收货
     */
    @POST("/v1/orders/Receipt/{id}")
    Flowable<HashMap<String, String>> confirmReceipt(@Path("id") String id);

    /**
     * 请求再次购买返回购物车数量
     */
    @POST("/v1/Orders/Rebuy/{id}")
    Flowable<HashMap<String, Object>> rebuyOrder(@Path("id") String orderId);

    /**
     * 获取品牌的联系信息
     */
    @GET("/v1/carts/BrandInfo/{brandId}")
    Flowable<ContactSellBean> getBrandInfo(@Path("brandId") String brandId);

    /**
     * 删除订单
     */
    @DELETE("/v1/Orders/{id}")
    Flowable<HashMap<String,String>>  deleteOrder(@Path("id") String id);


    //--------------------------- PostSellOrder ---------------------------

    @GET("/api/presaleorder/detail/{id}")
    Flowable<RespMsg<PreOrderDetail>> getPresaleOrderDetail(@Path("id") String id);
}
