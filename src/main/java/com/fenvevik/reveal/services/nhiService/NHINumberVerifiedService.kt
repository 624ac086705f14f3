/*
 * Sends a patient's NHI data to the backend through three Retrofit calls: a POST that saves
 * details, a PUT that updates details, and a PUT that sets verification and suspension-timer
 * flags. One endpoint proxy is built when the service is constructed, using the base URL from the
 * user profile data. Each suspend method switches to the IO dispatcher and hands its endpoint call
 * to RetrofitRunnerWrapper.execute, which yields a NetworkResult. The caller passes the
 * Authorization header value on every call.
 */
package com.fenvevik.reveal.services.nhiService

import android.content.Context
import com.fenvevik.reveal.entities.SuccessEnvelope
import com.fenvevik.reveal.models.networking.SaveNHIRequest
import com.fenvevik.reveal.models.networking.UpdateNHIDetailsRequest
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.RetrofitFactory
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class NHINumberVerifiedService @Inject constructor(
    private val httpClient: OkHttpClient,
    private val localizationService: LocalizationService,
    private val authenticationService: AuthenticationService,
    private val context: Context,
    ) : RetrofitFactory(httpClient) {

    /**
     * The profile URL is read only here, at construction, and this class never reassigns the
     * proxy, so a later change to that URL does not reach these calls.
     */
    private var endPoint: NHINumberVerifiedEndPoint =
        createRetrofit(localizationService.getUserProfileData().url).create(
            NHINumberVerifiedEndPoint::class.java)

    suspend fun saveNHIDetails(
        authenticationToken: String,
        saveNHIRequest: SaveNHIRequest
    ): NetworkResult<SuccessEnvelope> = withContext(Dispatchers.IO) {
        // The lambda itself is passed, not its result, so the wrapper is the one that runs the
        // request and produces the NetworkResult.
        RetrofitRunnerWrapper.execute(request = {
            endPoint.saveNHIApi(
                authenticationToken = authenticationToken,
                saveNHIRequest = saveNHIRequest
            )
        })
    }

    suspend fun updateNHIAttributes(
        authenticationToken: String,
        patientGlobalUserId: String,
        shouldVerifyNHIIdentity: Boolean,
        shouldStartNHISuspensionTimer: Boolean
    ): NetworkResult<SuccessEnvelope> = withContext(Dispatchers.IO) {
        // The user id becomes a path segment and both flags become query parameters, e.g. id abc
        // with true and false calls
        // user-nhi-configuration/abc?verifyNHIIdentity=true&startNHISuspensionTimer=false.
        RetrofitRunnerWrapper.execute(request = {
            endPoint.updateNHIAttributesApi(
                authenticationToken = authenticationToken,
                guid = patientGlobalUserId,
                verifyNHIIdentity = shouldVerifyNHIIdentity,
                startNHISuspensionTimer = shouldStartNHISuspensionTimer
            )
        })
    }

    suspend fun updateNHIDetails(
        authenticationToken: String,
        updateNHIDetailsRequest: UpdateNHIDetailsRequest
    ): NetworkResult<SuccessEnvelope> = withContext(Dispatchers.IO) {
        RetrofitRunnerWrapper.execute(request = {
            endPoint.updateNHIDetailsApi(
                authenticationToken = authenticationToken,
                updateNHIDetailsRequest = updateNHIDetailsRequest
            )
        })
    }
    /**
     * Paths are relative to the profile base URL, and each call returns Response, which keeps the
     * HTTP status along with the body.
     */
    interface NHINumberVerifiedEndPoint {
        @POST("mobile/nhi/v1")
        suspend fun saveNHIApi(
            @Header("Authorization") authenticationToken: String,
            @Body saveNHIRequest: SaveNHIRequest
        ): Response<SuccessEnvelope>

        @PUT("mobile/nhi/v1/user-nhi-configuration/{patientGlobalUserId}")
        suspend fun updateNHIAttributesApi(
            @Header("Authorization") authenticationToken: String,
            @Path("patientGlobalUserId") guid: String,
            @Query("verifyNHIIdentity") verifyNHIIdentity: Boolean,
            @Query("startNHISuspensionTimer") startNHISuspensionTimer: Boolean
        ): Response<SuccessEnvelope>

        /**
         * This uses the same path as saveNHIApi, so only the HTTP method separates an update from
         * a save.
         */
        @PUT("mobile/nhi/v1")
        suspend fun updateNHIDetailsApi(
            @Header("Authorization") authenticationToken: String,
            @Body updateNHIDetailsRequest: UpdateNHIDetailsRequest
        ): Response<SuccessEnvelope>
    }
}
