/*
 * Calls two endpoints under mobile/nhi/v1: a GET that looks up a number from the user's names, a
 * birth date and gender, and a POST that saves one. The Retrofit endpoint is built once, at
 * construction, against the URL in the user profile data, so this instance won't see a later
 * change to that URL. Each public suspend function switches to the IO dispatcher and runs its call
 * through RetrofitRunnerWrapper.execute, which returns a NetworkResult.
 */
package com.fenvevik.reveal.services.nhiService

import android.content.Context
import com.fenvevik.reveal.entities.NhiEnvelope
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.models.networking.SaveNHIRequest
import com.fenvevik.reveal.models.networking.SaveNHIResponse
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.RetrofitFactory
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import javax.inject.Inject

class NHIShareDataWithCareTeamService @Inject constructor(private val httpClient: OkHttpClient,
                                                          private val localizationService: LocalizationService,
                                                          val authenticationService: AuthenticationService,
                                                          private val context: Context) :
    RetrofitFactory(httpClient) {

    /**
     * Assigned only in init and never rebuilt.
     */
    private var endPoint: NHIShareDataWithCareTeamEndPoint

    init {
        endPoint = createRetrofit(localizationService.userProfileData.url)
            .create(NHIShareDataWithCareTeamEndPoint::class.java)
    }

    interface NHIShareDataWithCareTeamEndPoint {
        @GET("mobile/nhi/v1/find")
        suspend fun findNHINumber(@Header("Authorization") authenticationToken: String,
                                  @Header("sourceApp") sourceApp: String,
                                  @Query("patientGuid") patientGuid: String?,
                                  @Query("birthFirstName") birthFirstName: String,
                                  @Query("birthLastName") birthLastName: String,
                                  @Query("birthDate") birthDate: String,
                                  @Query("gender") gender: String): Response<NhiEnvelope>

        @POST("mobile/nhi/v1")
        suspend fun saveNHIApi(@Header("Authorization") authenticationToken: String,
                               @Body saveNHIRequest: SaveNHIRequest): Response<SaveNHIResponse>
    }

    suspend fun findNHINumber(profile: UserProfile): NetworkResult<NhiEnvelope> = withContext(Dispatchers.IO) {
        RetrofitRunnerWrapper.execute {
            // The sourceApp header is a fixed literal, and the token and patient guid come from
            // the authentication service. Because patientGuid is declared nullable, Retrofit
            // leaves a null value out of the query string.
            endPoint.findNHINumber(authenticationService.token, "REVEAL_MOBILE_ANDROID", authenticationService.currentUserGuid,
                profile.firstName, profile.lastName, AppUtils.escapeHtml(profile.region), profile.gender.apiValue)
        }
    }

    /**
     * Unlike findNHINumber, this takes the token from the caller instead of the authentication
     * service.
     */
    suspend fun saveNHI(authenticationToken: String, request: SaveNHIRequest): NetworkResult<SaveNHIResponse> =
        withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.saveNHIApi(authenticationToken, request)
            }
        }
}
