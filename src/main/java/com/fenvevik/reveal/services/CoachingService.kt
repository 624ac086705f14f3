/*
 * Activates coaching with a code and fetches the patient's coaching association, both as
 * authenticated calls whose results come back wrapped in NetworkResult. The endpoint is built once
 * from the profile base URL, and each method reads the current token before handing the Retrofit
 * call to RetrofitRunnerWrapper.execute. Neither method switches to Dispatchers.IO, so execute
 * runs in the caller's coroutine context.
 */
package com.fenvevik.reveal.services

import com.fenvevik.reveal.entities.SubscriptionEnvelope
import com.fenvevik.reveal.models.networking.EnableCoachingResponse
import com.fenvevik.reveal.models.networking.NetworkResponse
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

class CoachingService @Inject constructor(
    httpClient: OkHttpClient,
    localizationService: LocalizationService,
    private val authenticationService: AuthenticationService,
) : RetrofitFactory(httpClient) {

    private var endPoint: CoachingEndPoint =
        createRetrofit(localizationService.userProfileData.url)
            .create(CoachingEndPoint::class.java)

    suspend fun activateCoaching(activationCode: String): NetworkResult<NetworkResponse<EnableCoachingResponse>> {
        return RetrofitRunnerWrapper.execute {
            endPoint.enableCoaching(authenticationService.token, activationCode)
        }
    }

    suspend fun getPatientAssociation(): NetworkResult<SubscriptionEnvelope> {
        return RetrofitRunnerWrapper.execute {
            endPoint.getPatientAssociation(
                authenticationService.token
            )
        }
    }

    private interface CoachingEndPoint {

        /**
         * The leading slash makes Retrofit resolve this path from the host root, so a base URL
         * ending in /api/ yields /mobile/coaching/v1/patient/association rather than
         * /api/mobile/coaching/v1/patient/association.
         */
        @GET("/mobile/coaching/v1/patient/association")
        suspend fun getPatientAssociation(
            @Header("Authorization") authenticationToken: String
        ): Response<SubscriptionEnvelope>

        /**
         * With encoded = true the activation code is inserted as given, without URL-encoding, so
         * the caller must pass a path-safe value; a slash in it would add extra segments.
         */
        @POST("mobile/v1/enable-coaching/{activation_code}")
        suspend fun enableCoaching(
            @Header("Authorization") authenticationToken: String,
            @Path(value = "activation_code", encoded = true) activationCode: String
        ): Response<NetworkResponse<EnableCoachingResponse>>

    }

}
