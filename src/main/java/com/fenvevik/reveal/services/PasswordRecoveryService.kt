/*
 * Sends a password recovery request to a REST endpoint and reports the outcome through a
 * DataCallback. The endpoint's base URL comes from the localization service's user profile.
 * recoverPassword starts a coroutine on the main dispatcher and calls getRecoveryPassword, which
 * moves to the IO dispatcher and wraps the Retrofit call in RetrofitRunnerWrapper to get a
 * NetworkResult. On success the response data goes to onData. A NotFound failure becomes a
 * localized "email not registered" message, and every other failure becomes a generic error
 * string.
 */
package com.fenvevik.reveal.services

import android.content.Context
import app.model.DataCallback
import com.fenvevik.reveal.R
import com.fenvevik.reveal.models.networking.PasswordRecoveryRequest
import com.fenvevik.reveal.models.networking.PasswordRecoveryResponse
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.NotFound
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

class PasswordRecoveryService @Inject constructor(
    httpClient: OkHttpClient,
    localizationService: LocalizationService,
    val context: Context
) : RetrofitFactory(httpClient) {
    /**
     * The endpoint is built once during construction, so the base URL is read at that moment and
     * later profile changes do not affect this instance.
     */
    val endPoint: PasswordRecoveryEndPoint =
        createRetrofit(localizationService.userProfileData.url)
            .create(PasswordRecoveryEndPoint::class.java)

    suspend fun getRecoveryPassword(
        country: String,
        language: String,
        userType: String,
        request: PasswordRecoveryRequest
    ): NetworkResult<PasswordRecoveryResponse> {
        // The network call runs on the IO dispatcher no matter which thread the caller suspends
        // from.
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.recoveryPassword(country, language, userType, request)
            }
        }
    }

    fun recoverPassword(
        country: String,
        language: String,
        userType: String,
        request: PasswordRecoveryRequest,
        apiCallback: DataCallback<PasswordRecoveryResponse>
    ) {
        // A new main-thread scope is created for each call and its job is not kept, so the request
        // cannot be cancelled from here; the callback always runs on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = getRecoveryPassword(country, language, userType, request)) {
                is Success -> {
                    apiCallback.onData(result.data)
                }
                is Failure -> {
                    // Only NotFound gets a specific message; any other error type, whatever it is,
                    // falls through to the generic title string.
                    when (result.errorException.errorType) {
                        is NotFound -> {
                            apiCallback.onError(context.getString(R.string.email_address_not_registered))
                        }
                        else -> {
                            apiCallback.onError(context.getString(R.string.GENERAL_ERROR_DIALOG_TITLE))
                        }
                    }
                }
            }
        }
    }

    interface PasswordRecoveryEndPoint {
        /**
         * Country and language are sent as headers, userType as a query parameter and the request
         * object as the body.
         */
        @POST("mobile/v1/user/password/recovery")
        suspend fun recoveryPassword(
            @Header("country") country: String,
            @Header("language") language: String,
            @Query("userType") userType: String,
            @Body mPasswordRecoveryRequest: PasswordRecoveryRequest): Response<PasswordRecoveryResponse>
    }
}
