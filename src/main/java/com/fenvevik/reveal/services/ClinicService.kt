/*
 * Looks up a clinic by its code with a GET that sends no Authorization header, only the current
 * country. The endpoint is built once from the profile base URL, and getClinicFromCode switches to
 * the IO dispatcher before running the call through RetrofitRunnerWrapper.execute.
 */
package com.fenvevik.reveal.services

import com.fenvevik.reveal.models.networking.ClinicSearchResponse
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

class ClinicService @Inject constructor(
    httpClient: OkHttpClient,
    localizationService: LocalizationService,
    private val mCountryService: CountryServiceImpl
) : RetrofitFactory(httpClient) {

    private var endPoint: ClinicEndPoint =
        createRetrofit(localizationService.userProfileData.url)
            .create(ClinicEndPoint::class.java)

    suspend fun getClinicFromCode(code: String): NetworkResult<ClinicSearchResponse> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                // The country code is read on each call, so changing country between lookups
                // changes the countryISO header without rebuilding the endpoint.
                endPoint.searchServiceByClinicCode(mCountryService.currentCountry.code, code)
            }
        }
    }


    private interface ClinicEndPoint {
        /**
         * Because encoded is not set, Retrofit URL-encodes the clinic code, so a code containing a
         * slash stays a single path segment.
         */
        @GET("mobile/org/v1/{clinicCode}")
        suspend fun searchServiceByClinicCode(
            @Header("countryISO") countryISO: String,
            @Path("clinicCode") clinicCode: String
        ): Response<ClinicSearchResponse>
    }
}
