package cn.belreren.etao.api.complaint;

import java.util.List;

import cn.belreren.etao.bean.RespMsg;
import cn.belreren.etao.bean.complaint.ComplaintDetailsBean;
import cn.belreren.etao.bean.complaint.ComplaintListBean;
import cn.belreren.etao.bean.complaint.ComplaintModifyStatusBean;
import cn.belreren.etao.bean.complaint.ComplaintSelectBean;
import cn.belreren.etao.bean.complaint.ComplaintSubmitBean;
import cn.belreren.etao.bean.complaint.ComplaintTypeBean;
import cn.belreren.etao.bean.message.ComplaintNoticeBean;
import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * After-sale consultations and complaints of an order.
 */
public interface ComplaintService {
    /**
     * Consultations (baseType 1) or complaints of one order.
     */
    @POST("/api/complaint/list")
    Flowable<RespMsg<List<ComplaintListBean>>> getComplaintList(@Body ComplaintListBean.RequestBean requestBean);

    /**
     * The complaint types to choose from, each with its sub menu.
     */
    @GET("/api/complaint/type")
    Flowable<List<ComplaintTypeBean>> getComplaintTypes();

    /**
     * Everything the complaint form offers for one order: the base types (each with its sale types
     * and their reasons as sub menus), the order's products and the user's addresses.
     */
    @GET("/api/app/reasonType")
    Flowable<RespMsg<ComplaintSelectBean>> getReasonTypes(@Query("orderId") String orderId);

    /**
     * Files a complaint; data is the id of the new complaint.
     */
    @POST("/api/app/reason/add")
    Flowable<RespMsg<String>> addReason(@Body ComplaintSubmitBean bean);

    /**
     * Moves a complaint to its next handling state.
     */
    @POST("/api/app/reason/updateMoveType")
    Flowable<RespMsg<Object>> updateMoveType(@Body ComplaintModifyStatusBean bean);

    /**
     * Details and handling steps of one complaint.
     */
    @GET("/api/app/reason/info")
    Flowable<RespMsg<ComplaintDetailsBean>> getReasonInfo(@Query("id") String id);

    /**
     * One page of complaint notices, filtered by handling state and type.
     */
    @POST("/api/app/reason/all")
    Flowable<RespMsg<List<ComplaintNoticeBean.NoticeBean>>> listReasons(@Body ComplaintNoticeBean.RequestBean requestBean);

    /**
     * Uploads one voucher picture (form part "file"); data is its stored url.
     */
    @Multipart
    @POST("/api/img/upload")
    Flowable<RespMsg<String>> uploadImage(@Part MultipartBody.Part file);
}
