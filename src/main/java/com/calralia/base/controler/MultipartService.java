/*
 * Builds a Retrofit client for multipart document uploads that post a user id, an asset type id
 * and one file part to asset/create.
 */
package com.calralia.base.controler;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public final class MultipartService {

    public interface DocUploadService {
        @Multipart
        @POST("asset/create")
        Call<ResponseBody> uploadDocument(@Part("userId") RequestBody userId, @Part("assetTypeId") RequestBody assetTypeId, @Part MultipartBody.Part profilePic);
    }

    /**
     * No converter factory is added, so only Retrofit's built-in RequestBody and ResponseBody
     * handling applies. A new instance is built on each call.
     */
    public static DocUploadService createDocUploadService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(com.pb.core.network.HostSetting.url("https://api2.loans.example/BSP/api/v1/"));
        return builder.build().create(DocUploadService.class);
    }
}
