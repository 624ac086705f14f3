/*
 * Sends a password change to the server as an authenticated PUT and returns the outcome as a
 * NetworkResult. The Retrofit endpoint is created once from the user profile base URL through the
 * inherited createRetrofit. Each handleChangePassword call moves to the IO dispatcher, reads the
 * current token and runs the request through RetrofitRunnerWrapper.execute.
 */
package com.fenvevik.reveal.services

import android.content.Context
import com.fenvevik.reveal.entities.FlagEnvelope
import com.fenvevik.reveal.models.networking.ChangePasswordRequest
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

class ChangePasswordService @Inject constructor(
    private val httpClient: OkHttpClient,
    private val localizationService: LocalizationService,
    val authenticationService: AuthenticationService,
    private val context: Context
) : RetrofitFactory(httpClient) {

    /**
     * Built once from the base URL at construction, so a later change to userProfileData.url
     * is not picked up by this instance.
     */
    private var endPoint: ChangePasswordEndPoint =
        createRetrofit(localizationService.userProfileData.url)
            .create(ChangePasswordEndPoint::class.java)

    /**
     * The token is read from authenticationService on every call rather than stored, so a token
     * that changes after construction is still sent, and the request object goes out unchanged as
     * the body.
     */
    suspend fun handleChangePassword(request: ChangePasswordRequest): NetworkResult<FlagEnvelope> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.getChangePasswordResponse(
                    authenticationService.token,
                    request
                )
            }
        }
    }


    private interface ChangePasswordEndPoint {
        /**
         * Relative path, so Retrofit appends it to the base URL's path; the Authorization header
         * carries the token string exactly as given, so any scheme prefix must already be in it.
         */
        @PUT("mobile/user/v1/password")
        suspend fun getChangePasswordResponse(
            @Header("Authorization") authenticationToken: String,
            @Body changePasswordRequest: ChangePasswordRequest
        ): Response<FlagEnvelope>
    }
}
