/*
 * Declares Retrofit calls for the message centre, each returned as an RxJava Flowable. The
 * announcement list and the mark-read reply arrive wrapped in RespMsg, so callers check code
 * first. The delayed-delivery list arrives as a bare list with no code to check.
 */
package cn.belreren.etao.api.message;

import java.util.List;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.message.AnnouncementBean;
import cn.belreren.etao.bean.message.DelayedNotificationBean;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Platform announcements and delayed-delivery notifications of the message centre.
 */
public interface AnnouncementService {
    /**
     * Fetches every announcement in one call; no paging parameters are sent.
     */
    @GET("/api/notice/list")
    Flowable<RespMsg<List<AnnouncementBean>>> getAnnouncements();

    /**
     * Marks one announcement as read; code 200 on success.
     */
    @POST("/api/notice/read")
    Flowable<RespMsg<Object>> markRead(@Body AnnouncementBean.ReadBean readBean);

    /**
     * Paged: pageNum and pageSize travel as query parameters, and an empty list marks the end.
     */
    @GET("/api/notice/delay")
    Flowable<List<DelayedNotificationBean>> getDelayedNotifications(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
