/*
 * Sends an authenticated POST asking the backend to emancipate a dependent, and wraps the reply in
 * a NetworkResult. The Retrofit endpoint is built once at construction, against the base URL from
 * the remote config's user profile data. Each request then runs on the IO dispatcher through
 * RetrofitRunnerWrapper.
 */
package com.fenvevik.reveal.services

import com.fenvevik.reveal.models.networking.EmancipationRequestBody
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import javax.inject.Inject

class DependentEmancipationService @Inject constructor(
    val authenticationService: AuthenticationService,
    private val localizationService: RemoteConfigService,
    private val httpClient: OkHttpClient
) : RetrofitFactory(httpClient) {

    interface DependentEmancipationEndPoint {
        @POST("mobile/v1/pediatric/emancipate")
        suspend fun requestDependentEmancipation(@Header("Authorization") authenticationToken: String, @Body emancipationRequestBody: EmancipationRequestBody): Response<Any>
    }

    /**
     * The base URL is read only once, when the service is constructed, so a later change to the
     * profile URL does not reach this endpoint.
     */
    private var endPoint =
        createRetrofit(localizationService.getUserProfileData().url)
            .create(DependentEmancipationEndPoint::class.java)

    suspend fun requestForDependentEmancipation(body: EmancipationRequestBody): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                // The token is read inside the block, so each call sends the token current at that
                // moment.
                val authenticationToken = authenticationService.token
                endPoint.requestDependentEmancipation(authenticationToken, body)
            }
        }
    }

}
