/*
 * Looks up NHI-related data (the country list, a city search and an NHI number match) through one
 * Retrofit endpoint interface. Each public suspend function switches to Dispatchers.IO and runs
 * its endpoint call through RetrofitRunnerWrapper.execute. The endpoint is built once, against the
 * base URL in the user profile.
 */
package com.fenvevik.reveal.services.nhiService

import android.content.Context
import com.fenvevik.reveal.entities.CountryEnvelope
import com.fenvevik.reveal.entities.NhiEnvelope
import com.fenvevik.reveal.entities.SupportedCitiesEnvelope
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.RetrofitFactory
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.utils.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

class NHIMoreInfoNeededService @Inject constructor(private val httpClient: OkHttpClient, private val localizationService: LocalizationService,
                                                   val authenticationService: AuthenticationService, private val context: Context  )  : RetrofitFactory(httpClient)  {


    /**
     * Built once, during construction, from the profile URL at that moment. If the URL changes
     * later, this instance keeps calling the old base address.
     */
    private val endPoint = createRetrofit(localizationService.getUserProfileData().url).create(NHIMoreInfoNeededEndPoint::class.java)

    /**
     * The locale path segment is always the literal "FR", whatever the user's locale.
     */
    suspend fun getCountries() = withContext(Dispatchers.IO) { RetrofitRunnerWrapper.execute { endPoint.getCountries("FR") } }

    /**
     * Arguments bind by position. They go in this order: the token to the Authorization header,
     * the fixed sourceApp value, the current user GUID as patientGuid, then the profile fields in
     * declared order. The region field goes through AppUtils.escapeHtml first.
     */
    suspend fun findNHINumberForUser(g: UserProfile) = withContext(Dispatchers.IO) { RetrofitRunnerWrapper.execute { endPoint.findNHINumberForUser(  authenticationService.token,
        "REVEAL_MOBILE_ANDROID",
        authenticationService.currentUserGuid,
        g.school,
        g.honorific,
        g.country,
        AppUtils.escapeHtml(g.region),
        g.address,
        g.gender.apiValue) } }

    suspend fun getCities(city : String, page : Int?) = withContext(Dispatchers.IO) { RetrofitRunnerWrapper.execute { endPoint.getCities("FR", city, page) } }

    interface NHIMoreInfoNeededEndPoint {
        @GET("mobile/nhi/v1/find")
        suspend fun findNHINumberForUser(
            @Header("Authorization") authenticationToken: String,
            @Header("sourceApp") sourceApp: String,
            @Query("patientGuid") patientGuid: String?,
            @Query("birthFirstName") birthFirstName: String,
            @Query("birthLastName") birthLastName: String,
            @Query("middleName") middleName: String?,
            @Query("birthDate") birthDate: String,
            @Query("placeOfBirth") placeOfBirth: String?,
            @Query("gender") gender: String
        ): Response<NhiEnvelope>

        /**
         * The body type is nullable, so a successful response may still carry no envelope.
         */
        @GET("mobile/nhi/v1/city/{countryCode}")
        suspend fun getCities(
            @Path("countryCode") localeId: String,
            @Query("searchCityQuery") city: String,
            @Query("currentPage") page: Int?
        ): Response<SupportedCitiesEnvelope?>

        @GET("mobile/nhi/v1/countries/{localeId}")
        suspend fun getCountries(@Path("localeId") localeId: String): Response<CountryEnvelope>
    }
}
