/*
 * Requests the SDK configuration as a ContactKeyResponse with a GET call authorized by a
 * caller-supplied token, and hands the result to a DataCallback. The structure matches the other
 * Retrofit services: getContactKey launches on the main dispatcher, and the private contactKey
 * runs the call on IO through RetrofitRunnerWrapper. A BadRequest failure forwards the message
 * from the parsed error body, which may be null. Any other failure calls onError with null. Both
 * failure paths log the error type.
 */
package com.fenvevik.reveal.services

import android.content.Context
import app.model.DataCallback
import com.fenvevik.reveal.models.networking.ContactKeyResponse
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
import logging.Logging
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

class SalesforceContactKeyService @Inject constructor(private val httpClient: OkHttpClient,
                                                      private val localizationService: LocalizationService,
                                                      private val context: Context
) : RetrofitFactory(httpClient) {

    /**
     * Created once at construction from the profile URL available at that time.
     */
    private val endPoint = createRetrofit(localizationService.getUserProfileData().url).create(SalesforceContactKeyEndPoint::class.java)

    /**
     * Only getContactKey calls this.
     */
    private suspend fun contactKey(Token: String): NetworkResult<ContactKeyResponse> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.contactKeyApi(Token)
            }
        }
    }

    fun getContactKey(authenticationToken: String, apiCallback: DataCallback<ContactKeyResponse>) {
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = contactKey(authenticationToken)) {
                is Success -> apiCallback.onData(result.data)
                is Failure -> {
                    when (result.errorException.errorType) {
                        is BadRequest -> {
                            // The error field of the body may be absent, so onError can receive
                            // null even for a BadRequest.
                            val error = (result.errorException.errorType as BadRequest).errorBody.error
                            apiCallback.onError(error?.message)
                            Logging.Logger.log("error %s", result.errorException.errorType)

                        }
                        else -> {
                            // Callers must accept a null message and supply their own fallback
                            // text.
                            apiCallback.onError(null)
                            Logging.Logger.log("error %s", result.errorException.errorType)
                        }
                    }
                }
            }
        }
    }

    private interface SalesforceContactKeyEndPoint {
        /**
         * The token is sent unchanged as the Authorization header, so any scheme prefix must
         * already be part of the string the caller passes.
         */
        @GET("mobile/v1/salesforce/sdk-config")
        suspend fun contactKeyApi(@Header("Authorization") authenticationToken: String): Response<ContactKeyResponse>
    }
}
