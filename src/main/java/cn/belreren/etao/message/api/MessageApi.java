/*
 * Retrofit interface for the message endpoints: fetching a message list, marking messages read,
 * and loading search options, each returned as a Flowable.
 */
package cn.belreren.etao.message.api;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.message.MessageListBean;
import cn.belreren.etao.bean.message.MessageSearchParamBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 消息
 */

public interface MessageApi {

    /**
     * Each map entry becomes one query parameter, so callers choose the filters per call.
     */
    @GET("/api/message/list")
    Flowable<RespMsg<List<MessageListBean>>> fetchMessageList(@QueryMap Map<String, Object> params);


    /**
     * The map is sent as the request body through the client's converter, and the reply stays
     * untyped.
     */
    @POST("/api/message/read")
    Flowable<Object> markMessagesRead(@Body HashMap<String, ArrayList<String>> params);


    @GET("/api/message/searchParam")
    Flowable<RespMsg<MessageSearchParamBean>> fetchSearchParams();
}
