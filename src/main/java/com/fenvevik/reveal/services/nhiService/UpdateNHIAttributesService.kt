/*
 * Sends PUT requests that set single boolean flags on a user's NHI configuration on the server,
 * one flag per request. A Retrofit endpoint built once from the profile URL performs the HTTP
 * calls. The suspend methods move each call onto the IO dispatcher and wrap it with
 * RetrofitRunnerWrapper.execute to get a NetworkResult. The skip flag goes through a public
 * suspend method that hands that result back to the caller. The three popup flags go through
 * callback methods that launch on the main thread and report only successes to a DataCallback.
 */
package com.fenvevik.reveal.services.nhiService

import android.content.Context
import app.model.DataCallback
import com.fenvevik.reveal.entities.SuccessEnvelope
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.RetrofitFactory
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Inherits createRetrofit from RetrofitFactory, which receives the injected OkHttpClient used to
 * build the endpoint.
 */
class UpdateNHIAttributesService @Inject constructor(
    private val httpClient: OkHttpClient,
    private val localizationService: LocalizationService,
    private val context: Context

) :RetrofitFactory(httpClient){

    /**
     * Evaluated once when the service is constructed, so the base URL is whatever the profile held
     * at that moment; later profile changes do not affect this instance.
     */
    private var endPoint: UpdateNHIAttributesEndPoint =
        createRetrofit(localizationService.getUserProfileData().url)
            .create(UpdateNHIAttributesEndPoint::class.java)

    /**
     * Unlike the popup methods, the caller gets the full result, Failure included, and must await
     * it from a coroutine; skipForNow is sent as the skippedNHIFlow query parameter.
     */
    suspend fun updateNHIAttributes(
        authenticationToken: String,
        guid: String,
        skipForNow: Boolean
    ): NetworkResult<SuccessEnvelope> {
        // The request runs on the IO dispatcher, and the caller resumes on its own dispatcher once
        // the result is ready.
        return withContext(Dispatchers.IO) {
            // The Retrofit Response is not returned directly; execute turns the call into a
            // NetworkResult that the callers branch on.
            return@withContext RetrofitRunnerWrapper.execute {
                    endPoint.updateNHIAttributesApi(authenticationToken, guid, skipForNow)
            }
        }
    }

    /**
     * Sends the boolean as the patientQualifiedPopupViewed query parameter.
     */
    private suspend fun updateNHIAttributesQualified(
        authenticationToken: String,
        guid: String,
        patientQualifiedPopupViewed: Boolean
    ): NetworkResult<SuccessEnvelope> {
        return withContext(Dispatchers.IO) {
            return@withContext RetrofitRunnerWrapper.execute {
                endPoint.updateNHIAttributesQualifiedApi(authenticationToken, guid, patientQualifiedPopupViewed)
            }
        }
    }

    /**
     * The argument is sent as the nhiSuspensionPopupViewed query parameter, despite its name here.
     */
    private suspend fun updateNHIAttributesSuspended(
        authenticationToken: String,
        guid: String,
        patientQualifiedPopupViewed: Boolean
    ): NetworkResult<SuccessEnvelope> {
        return withContext(Dispatchers.IO) {
            return@withContext RetrofitRunnerWrapper.execute {
                endPoint.updateNHIAttributesSuspendedApi(authenticationToken, guid, patientQualifiedPopupViewed)
            }
        }
    }

    /**
     * The argument is sent as the nhiSuspensionWarningPopupViewed query parameter.
     */
    private suspend fun updateNHIAttributesSuspendedWarning(
        authenticationToken: String,
        guid: String,
        patientQualifiedPopupViewed: Boolean
    ): NetworkResult<SuccessEnvelope> {
        return withContext(Dispatchers.IO) {
            return@withContext RetrofitRunnerWrapper.execute {
                endPoint.updateNHIAttributesSuspendedWarningApi(authenticationToken, guid, patientQualifiedPopupViewed)
            }
        }
    }

    /**
     * Returns at once without waiting; apiCallback.onData runs later on the main thread, and only
     * when the request succeeds with a non-null response.
     */
    fun getQualifiedPopupApiCall(
        authenticationToken: String,
        guid: String,
        patientQualifiedPopupViewed: Boolean,
        apiCallback: DataCallback<SuccessEnvelope>
    ) {
        // Launching on Main means onData runs on the main thread, while the helper moves the
        // network work to IO.
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = updateNHIAttributesQualified(authenticationToken, guid, patientQualifiedPopupViewed)){
                is Success -> {
                    // A Success whose envelope has a null response is dropped, so the callback is
                    // never invoked in that case.
                    if(result.data.response != null) {
                        apiCallback.onData(data = result.data)
                    }
                }
                is Failure -> {
                    // Only BadRequest failures are logged; any other failure type is ignored, and
                    // the callback is not told about any failure.
                    if(result.errorException.errorType is BadRequest) {
                        logging.Logger.LogInstance.error("error %s", result.errorException.errorType)
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as getQualifiedPopupApiCall, but sends nhiSuspensionPopupViewed.
     */
    fun getSuspendedPopupApiCall(
        authenticationToken: String,
        guid: String,
        nhiSuspensionPopupViewed: Boolean,
        apiCallback: DataCallback<SuccessEnvelope>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = updateNHIAttributesSuspended(authenticationToken, guid, nhiSuspensionPopupViewed)){
                is Success -> {
                    if(result.data.response != null) {
                        apiCallback.onData(data = result.data)
                    }
                }
                is Failure -> {
                    if(result.errorException.errorType is BadRequest) {
                        logging.Logger.LogInstance.error("error %s", result.errorException.errorType)
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as getQualifiedPopupApiCall, but sends
     * nhiSuspensionWarningPopupViewed.
     */
    fun getSuspendedWarningPopupApiCall(
        authenticationToken: String,
        guid: String,
        nhiSuspensionWarningPopupViewed: Boolean,
        apiCallback: DataCallback<SuccessEnvelope>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = updateNHIAttributesSuspendedWarning(authenticationToken, guid, nhiSuspensionWarningPopupViewed)){
                is Success -> {
                    if(result.data.response != null) {
                        apiCallback.onData(data = result.data)
                    }
                }
                is Failure -> {
                    if(result.errorException.errorType is BadRequest) {
                        logging.Logger.LogInstance.error("error %s", result.errorException.errorType)
                    }
                }
            }
        }
    }

    /**
     * All four methods PUT to the same path, with {patientGlobalUserId} filled from guid. They
     * differ only in which query flag they send, and the token is passed unchanged as the
     * Authorization header.
     */
    interface UpdateNHIAttributesEndPoint {

        /**
         * Used by updateNHIAttributes to send the skippedNHIFlow flag.
         */
        @PUT("mobile/nhi/v1/user-nhi-configuration/{patientGlobalUserId}")
        suspend fun updateNHIAttributesApi(
            @Header("Authorization") authenticationToken: String,
            @Path("patientGlobalUserId") guid: String,
            @Query("skippedNHIFlow") skipForNow: Boolean
        ): Response<SuccessEnvelope>

        /**
         * Used by updateNHIAttributesQualified.
         */
        @PUT("mobile/nhi/v1/user-nhi-configuration/{patientGlobalUserId}")
        suspend fun updateNHIAttributesQualifiedApi(
            @Header("Authorization") authenticationToken: String,
            @Path("patientGlobalUserId") guid: String,
            @Query("patientQualifiedPopupViewed") patientQualifiedPopupViewed: Boolean
        ): Response<SuccessEnvelope>

        /**
         * Used by updateNHIAttributesSuspended.
         */
        @PUT("mobile/nhi/v1/user-nhi-configuration/{patientGlobalUserId}")
        suspend fun updateNHIAttributesSuspendedApi(
            @Header("Authorization") authenticationToken: String,
            @Path("patientGlobalUserId") guid: String,
            @Query("nhiSuspensionPopupViewed") nhiSuspensionPopupViewed: Boolean
        ): Response<SuccessEnvelope>

        /**
         * Used by updateNHIAttributesSuspendedWarning.
         */
        @PUT("mobile/nhi/v1/user-nhi-configuration/{patientGlobalUserId}")
        suspend fun updateNHIAttributesSuspendedWarningApi(
            @Header("Authorization") authenticationToken: String,
            @Path("patientGlobalUserId") guid: String,
            @Query("nhiSuspensionWarningPopupViewed") nhiSuspensionWarningPopupViewed: Boolean
        ): Response<SuccessEnvelope>

    }
}
