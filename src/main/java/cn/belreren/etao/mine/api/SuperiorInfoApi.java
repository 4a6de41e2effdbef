/*
 * A single Retrofit GET that loads the superior info object from under the carts path.
 */
package cn.belreren.etao.mine.api;

import cn.belreren.etao.bean.mine.SuperiorInfo;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface SuperiorInfoApi {
    /**
     *
     * @return 上级信息
     */
    @GET("/v1/carts/SuperiorInfo")
    Flowable<SuperiorInfo> getSuperiorInfo();

}
