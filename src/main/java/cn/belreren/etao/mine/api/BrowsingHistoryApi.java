/*
 * Retrofit calls for the user's product browsing history: read it page by page, and delete entries
 * by sending a list of product ids.
 */
package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.mine.MyTrackBean;
import cn.belreren.etao.bean.purchase.ProductIdList;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BrowsingHistoryApi {

    /**
     * Both paging values are primitives, so both are always sent as query parameters and neither
     * can be left out.
     */
    @GET("/v1/products/history")
    Flowable<ArrayList<MyTrackBean>> listBrowsingHistory(@Query("pageNumber") int pageNumber,
                                                    @Query("rowsPerPage") int rowsPerPage);

    @POST("/v1/products/history/del")
    Flowable<ResponseMessage> deleteBrowsingHistory(@Body ProductIdList productIdList);

}
