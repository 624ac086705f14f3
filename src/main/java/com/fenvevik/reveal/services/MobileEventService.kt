/*
 * Posts marketing events to the server through both a suspend API and a callback API built on top
 * of it. mobileEvent switches to Dispatchers.IO and wraps the Retrofit call in
 * RetrofitRunnerWrapper.execute to get a NetworkResult. postMobileEvent runs that call on the main
 * dispatcher and turns Success or Failure into DataCallback.onData or onError. The endpoint is
 * built once at construction from the profile URL.
 */
package com.fenvevik.reveal.services

import android.content.Context
import app.model.DataCallback
import com.fenvevik.reveal.models.networking.MobileEventRequest
import com.fenvevik.reveal.models.networking.MobileEventResponse
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.ErrorResponse
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class MobileEventService @Inject constructor(private val httpClient: OkHttpClient,
                                             private val localizationService: LocalizationService,
                                             private val context: Context
) : RetrofitFactory(httpClient) {
    private var endPoint: MobileEventEndPoint

    private interface MobileEventEndPoint {
        @POST("mobile/v1/marketing/event")
        suspend fun mobileEventApi(@Header("Authorization") authenticationToken: String,
                                   @Body mobileEventRequest: MobileEventRequest): Response<MobileEventResponse?>
    }

    init {
        endPoint = createRetrofit(localizationService.userProfileData.url).create(MobileEventEndPoint::class.java)
    }

    suspend fun mobileEvent(authenticationToken: String, mobileEventRequest: MobileEventRequest): NetworkResult<MobileEventResponse?> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                // Unlike the other services here, the token goes unchanged into the Authorization
                // header, so it must already be in the form the server expects.
                endPoint.mobileEventApi(authenticationToken, mobileEventRequest)
            }
        }
    }

    fun postMobileEvent(authenticationToken: String, request: MobileEventRequest,
                        apiCallback: DataCallback<MobileEventResponse?>) {
        // A new scope is made for each call and launched on Main, so the callback methods run on
        // the main thread while the request itself still runs on IO inside mobileEvent.
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = mobileEvent(authenticationToken, request)) {
                is Success -> apiCallback.onData(result.data)
                is Failure -> if (result.errorException.errorType is BadRequest) {
                    val badRequestException = result.errorException.errorType as BadRequest
                    val errorResponse: ErrorResponse = badRequestException.errorBody
                    val error: ErrorResponse.Error? = errorResponse.error
                    apiCallback.onError(error?.message)
                } else {
                    // Every other failure type reaches onError with null, so callers cannot tell
                    // these failures apart from a bad request that has no message.
                    apiCallback.onError(null)
                }
            }
        }
    }
}
