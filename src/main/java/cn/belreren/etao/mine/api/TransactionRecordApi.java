package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.mine.TransactionDetail;
import cn.belreren.etao.bean.mine.TranscationRecord;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 交易记录
 */
public interface TransactionRecordApi {

    /**
     * 交易记录列表
     */
    @GET("/v1/userInfo/balanceTradeRecords/list")
    Flowable<ArrayList<TranscationRecord>> listTransactionRecords(@Query("pageNumber") int pageNumber
            ,@Query("rowsPerPage") int rowsPerPage);

    /**
     * 交易记录详情
     */
    @GET("/v1/userInfo/balanceTradeRecords/{recordId}")
    Flowable<TransactionDetail> getTransactionDetail(@Path("recordId") String recordId);

}
