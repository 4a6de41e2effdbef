/*
 * Retrofit call that asks whether a product is visible, putting the id into the path.
 */
package cn.belreren.etao.network;

import cn.belreren.etao.bean.ResponseMessage;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProductVisibilityService {
    @GET("/v1/products/visible/{id}")
    Flowable<ResponseMessage> getProductVisibility(@Path("id") String productId);
}
