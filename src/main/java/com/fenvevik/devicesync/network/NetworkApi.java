/*
 * Declares Retrofit endpoints; each method returns an unexecuted Call that the caller must enqueue
 * or execute, with request headers or query parameters supplied per call as maps.
 */
package com.fenvevik.devicesync.network;

import java.util.List;
import java.util.Map;

import model.LicenseResponse;

import analytics.AnalyticsEventRecord;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Interface for HTTPS calls
 *
 */

public interface NetworkApi {

    @GET("mck/v1/license/bundleId")
    Call<LicenseResponse> getLicenseByBundleId(@HeaderMap Map<String, String> headers);

    @POST("mck/v1/analytics")
    Call<Void> uploadBgRecordToCloud(@HeaderMap Map<String, String> headers, @Body List<AnalyticsEventRecord> bgRecords);

    /**
     * Sends params as URL query parameters and the string as a form-encoded body field named ul.
     */
    @POST("collect")
    @FormUrlEncoded
    Call<Void> sendAnalytics(@QueryMap Map<String, String> params, @Field("ul") String jsonObj);
}
