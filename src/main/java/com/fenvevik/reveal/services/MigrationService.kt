/*
 * Asks the server whether the signed-in patient needs migrating, and migrates them to a chosen
 * country. The Retrofit endpoint is built once, at construction, from the profile URL. Each call
 * switches to the IO dispatcher, sends the current token as the Authorization header, and lets
 * RetrofitRunnerWrapper turn the Response into a NetworkResult.
 */
package com.fenvevik.reveal.services

import com.fenvevik.reveal.entities.Patient
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

class MigrationService @Inject
constructor(httpClient: OkHttpClient,
            private val localizationService: LocalizationService,
            val authenticationService: AuthenticationService) : RetrofitFactory(httpClient) {

    // The base URL is read only once, here, so a later change to the profile URL does not affect
    // this instance.
    private var migrationEndPoint: MigrationEndPoint = createRetrofit(localizationService.getUserProfileData().getUrl()).create(MigrationEndPoint::class.java)

    suspend fun getIsMigrationIsRequired() : NetworkResult<Patient> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                // The token is fetched again on each call, inside the wrapped block, rather than
                // cached.
                migrationEndPoint.getIsMigrationRequired(
                        authenticationService.getToken())
            }
        }
    }

    suspend fun migratePatient(country: String) : NetworkResult<Patient> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                // The country goes to the server unchanged, in a "country" request header rather
                // than in a body.
                migrationEndPoint.migratePatientToSelectedCountry(
                        authenticationService.getToken(),
                        country)
            }
        }
    }

    private interface MigrationEndPoint {

        @GET("mobile/v1/patient-migration/is-migration-required")
        suspend fun getIsMigrationRequired(
                @Header("Authorization") authenticationToken: String): Response<Patient>

        @PUT("mobile/v1/patient-migration/migrate")
        suspend fun migratePatientToSelectedCountry(
                @Header("Authorization") authenticationToken: String,
                @Header("country") country: String): Response<Patient>
    }
}
