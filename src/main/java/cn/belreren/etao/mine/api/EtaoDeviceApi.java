package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.mine.EtaoDevice;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Etaobao设备
 */
public interface EtaoDeviceApi {

    /**
     * 设备列表
     */
    @GET("/v1/user/etaobaolist")
    Flowable<ArrayList<EtaoDevice>> listEtaoDevices();

    /**
     * 解除设备
     */
    @DELETE("/v1/user/etaobao/{id}")
    Flowable<ResponseMessage> deleteEtaoDevice(@Path("id") String id);

}
