/*
 * Retrofit calls for favorites: paged lists of favorite products and brands, deletion of each,
 * adding an item to the cart, and a paged list of the hottest products.
 */
package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.mine.BrandCollectList;
import cn.belreren.etao.bean.purchase.EtaoProduct;
import cn.belreren.etao.bean.purchase.ProductIdList;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FavoriteApi {

    /**
     * The brand and hottest-product lists use the same two paging parameters, and as primitives
     * both are always sent.
     */
    @GET("/v1/favorites/products")
    Flowable<ArrayList<EtaoProduct>> listFavoriteProducts(@Query("pageNumber") int pageNumber,
                                                     @Query("rowsPerPage") int rowsPerPage);


    @GET("/v1/favorites/brands")
    Flowable<ArrayList<BrandCollectList>> listFavoriteBrands(@Query("pageNumber") int pageNumber,
                                                        @Query("rowsPerPage") int rowsPerPage);


    /**
     * Although this is a POST, the brand ids go into the URL query string from the map and not
     * into a body.
     */
    @POST("/v1/favorites/brands/delete")
    Flowable<ResponseMessage> deleteFavoriteBrands(@QueryMap Map<String,String> brandId);

    /**
     * Product deletion sends its ids as a body, unlike brand deletion.
     */
    @POST("/v1/favorites/products/delete")
    Flowable<ResponseMessage> deleteFavoriteProducts(@Body ProductIdList productIdList);

    //加入购物车
    @POST("/v1/Carts")
    Flowable<ResponseMessage> addToCart(@QueryMap HashMap<String,Object> map);

    @GET("/v1/products/hottest")
    Flowable<ArrayList<EtaoProduct>> listHottestProducts(@Query("pageNumber") int pageNumber,
                                                    @Query("rowsPerPage") int rowsPerPage);
}
