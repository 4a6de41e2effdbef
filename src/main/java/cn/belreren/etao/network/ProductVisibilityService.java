package cn.belreren.etao.network;

import cn.belreren.etao.bean.ResponseMessage;

import io.reactivex.e_2;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Looks up a product's visibility by its id.
 */
public interface ProductVisibilityService {
    @GET("/v1/products/visible/{id}")
    e_2<ResponseMessage> getProductVisibility(@Path("id") String productId);
}
