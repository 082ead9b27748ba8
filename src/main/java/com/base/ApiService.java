/*
 * Declares Retrofit endpoints that return the raw ResponseBody as an RxJava Observable: a GET and
 * a POST against the base URL, and a multipart upload of several parts.
 */
package com.base;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 *  Retrofit使用
 */
public interface ApiService {

    /**
     * The path "." is the Retrofit base URL itself.
     */
    @GET(".")
    Observable<ResponseBody> getDataForMap();

    @POST(".")
    Observable<ResponseBody> getDataForBean(@Body Object body);

    /**
     * Each list element becomes one part of a single multipart request.
     */
    @Multipart
    @POST("uploadImgArray")
    Observable<ResponseBody> uploadPics(@Part List<MultipartBody.Part> parts);

}
