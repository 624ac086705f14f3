/*
 * Declares Retrofit suspend calls for one report-preferences endpoint: POST creates the summary
 * email setting, PUT updates it and GET reads it. The caller supplies the Authorization header
 * value on every call. Each call returns a Retrofit Response, so callers check the status code and
 * body themselves rather than catching an exception on a non-2xx reply.
 */
package com.fenvevik.reveal.emailsubscription

import com.fenvevik.reveal.models.networking.EmailSubscriptionRequest
import com.fenvevik.reveal.models.networking.EmailSubscriptionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface EmailSubscriptionNetworkService {

    /**
     * POST and PUT send the same request type and expect the same response type.
     */
    @POST("mobile/v1/report/user/report-preferences")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun subscribeForSummeryEmail(
        @Header("Authorization")
        authenticationToken: String,
        @Body
        emailSubscriptionRequest: EmailSubscriptionRequest
    ): Response<EmailSubscriptionResponse>

    @PUT("mobile/v1/report/user/report-preferences")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updateSummaryEmail(
        @Header("Authorization")
        authenticationToken: String,
        @Body
        emailSubscriptionRequest: EmailSubscriptionRequest
    ): Response<EmailSubscriptionResponse>

    @GET("mobile/v1/report/user/report-preferences")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getSummeryEmailSubscriptionDetail(
        @Header("Authorization")
        authenticationToken: String
    ): Response<EmailSubscriptionResponse>

}
