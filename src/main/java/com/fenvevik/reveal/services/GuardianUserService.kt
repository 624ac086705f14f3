/*
 * Wraps two guardian-account HTTP calls, an email-existence check and a pediatric registration,
 * behind suspend functions. Each public method switches to Dispatchers.IO, calls the private
 * Retrofit endpoint inside RetrofitRunnerWrapper.execute and hands back the resulting
 * NetworkResult, so callers never see a raw Response. The endpoint is built once at construction
 * from the profile URL. Both calls send a salted hash, not a plain value, in the requestToken
 * header.
 */
package com.fenvevik.reveal.services

import com.fenvevik.reveal.entities.RegistrationErrorResponse
import com.fenvevik.reveal.entities.ResultEnvelope
import com.fenvevik.reveal.models.networking.RegisterGuardianAccountRequest
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.utils.AppUtils2
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

class GuardianUserService @Inject constructor(httpClient: OkHttpClient,
                                              localizationService: LocalizationService) : RetrofitFactory(httpClient){
    private var endPoint: GuardianUserEndPoint
    /**
     * The base URL is read only here, so a later change to userProfileData.url does not reach
     * this instance.
     */
    init { endPoint = createRetrofit(localizationService.userProfileData.url).create(GuardianUserEndPoint::class.java) }
    /**
     * Private, so these routes are reached only through the wrapper methods below, which add the
     * hashing and the IO dispatch.
     */
    private interface GuardianUserEndPoint {
        @GET("mobile/v1/user/does-user-email-exists")
        suspend fun getGuardianEmailExist(@Header("requestToken") authenticationToken: String,
                                         @Header("email") email: String,
                                         @Query("userType") userType: String): Response<ResultEnvelope?>
        @POST("mobile/v1/pediatric/register")
        suspend fun getGuardianRegisterUser(@Header("requestToken") authenticationToken: String,
                                            @Header("country") country: String,
                                            @Header("language") language: String,
                                            @Header("optIn") optIn: Boolean,
                                            @Query("clinicCode") clinicCode: String,
                                            @Body registerAccountGuardianRequest: RegisterGuardianAccountRequest): Response<RegistrationErrorResponse?>
    }

    suspend fun getGuardianEmailExist(email: String, userType: String): NetworkResult<ResultEnvelope?> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                // The requestToken header is a salted hash of the email itself, not a session
                // token, while the email header carries the same address in plain form; userType
                // goes as a query parameter.
                endPoint.getGuardianEmailExist(AppUtils2.hashWithSalt(email), email, userType)
            }
        }
    }

    suspend fun getRegisterDependentUser(authenticationToken: String, optIn: Boolean,
                                         language: String, country: String,
                                         clinicCode: String,
                                         registerGuardianAccountRequest: RegisterGuardianAccountRequest): NetworkResult<RegistrationErrorResponse?> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                // Only the authentication token is hashed. The endpoint takes country before
                // language, the reverse of this method's parameter order, so the arguments are
                // passed here in that swapped order.
                endPoint.getGuardianRegisterUser(AppUtils2.hashWithSalt(authenticationToken), country, language, optIn, clinicCode, registerGuardianAccountRequest)
            }
        }
    }
}
