/*
 * Fetches a patient's NHI status from the server and stores it on the device. getNHIApiCall starts
 * on the main thread, and getNHI moves the HTTP request to the IO dispatcher through the wrapper,
 * which returns Success or Failure. A successful payload goes to saveResponse. It first copies the
 * popup and flow flags, plus a JSON copy of the payload, into the injected preferences. It then
 * maps the NHI fields into a UserProfile and saves it through UserProfileStore.
 */
package com.fenvevik.reveal.services.nhiService

import android.content.Context
import app.model.DataCallback
import com.google.gson.Gson
import com.fenvevik.reveal.entities.NhiStatusEnvelope
import com.fenvevik.reveal.entities.NhiStatusEnvelope.NhiStatus
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.RetrofitFactory
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success
import app.clinicdata.UserProfileStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.OkHttpClient
import preferences.BooleanPreference
import preferences.StringPreference
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

class GetNHIService @Inject constructor(
    private val httpClient: OkHttpClient,
    private val localizationService: LocalizationService,
    private val context: Context,
    private val mShowSkipPopup: BooleanPreference,
    private val mShowSuspensionWarningPopup: BooleanPreference,
    private val mShowSuspendedPopup: BooleanPreference,
    private val mShowQualificationPopup: BooleanPreference,
    private val mPatientAssociatedWithClinic: BooleanPreference,
    private val mNhiFlowTriggered: BooleanPreference,
    private val mShowNotificationPopup: BooleanPreference,
    private val mGetNHIData: StringPreference
): RetrofitFactory(httpClient) {

    /**
     * The base URL is read only here, so a URL that changes after this service is created is not
     * used by this instance.
     */
    private var endPoint: GetNHIEndPoint = createRetrofit(localizationService.getUserProfileData().url).create(
        GetNHIEndPoint::class.java)

    fun getNHIApiCall(authenticationToken: String, guid: String, apiCallback: DataCallback<NhiStatusEnvelope?>) {
        // Because this runs on Dispatchers.Main, onData and onError are called on the main thread;
        // only the request itself leaves it, inside getNHI.
        CoroutineScope(Dispatchers.Main).launch {
            val response = getNHI(authenticationToken, guid)
            when (response) {
                is Success -> {
                    // Only a non-null inner response is saved and reported. Otherwise the callback
                    // is never invoked; any Failure goes to onError.
                    response.data.response?.let {
                        saveResponse(it)
                        apiCallback.onData(response.data)
                    }
                }
                is Failure -> {
                    // Only BadRequest failures are logged; other failures are not logged.
                    if (response.errorException.errorType is BadRequest) {
                        Logger.LogInstance.error("error %s", response.errorException.errorType)
                    }
                    // The error argument is always null, so callers learn only that the call
                    // failed, not why.
                    apiCallback.onError(null)
                }
            }
        }
    }

    /**
     * Joins birth cities as name(departmentId), separated by slashes. For example, city A in
     * department 1 and city B in department 2 give "A(1)/B(2)". A null or empty list gives an
     * empty string.
     */
    private fun formatNhiNames(response: NhiStatus): String {
        var nhiNames: String = ""
        val birthCities = response.birthCity

        if (birthCities != null && birthCities.size != 0) {
            for (i in birthCities) {
                val cityName = i.cityName
                val departmentId = i.departmentId

                nhiNames = "${nhiNames}$cityName($departmentId)/"
            }
        }
        if (nhiNames.isNotEmpty()) {
            // Drops the slash added after the last city; the emptiness check keeps substring from
            // getting a negative end index.
            nhiNames = nhiNames.substring(0, nhiNames.length - 1)
        }
        return nhiNames
    }

    private suspend fun getNHI(authToken: String, guid: String): NetworkResult<NhiStatusEnvelope> =
        withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.getNHIApi(authToken, guid)
            }
        }

    // Returns NOT_IDENTIFIED when the payload carries no identifier.
    private fun getNhiIdentifier(response: NhiStatus): String? =
        if (response.nhiId.isNullOrEmpty()) "NOT_IDENTIFIED"
        else response.nhiId

    private fun updatePopups(getNhiResponse: NhiStatus?) {
        getNhiResponse?.also {
            // The whole status is stored as JSON next to the individual flags, so each flag is
            // stored twice.
            mGetNHIData.value = Gson().toJson(it)
            mShowSkipPopup.value = it.showSkipPopup
            mShowSuspensionWarningPopup.value = it.showSuspensionWarningPopup
            mShowSuspendedPopup.value = it.showSuspendedPopup
            mShowQualificationPopup.value = it.showQualificationPopup
            mPatientAssociatedWithClinic.value = it.patientAssociatedWithClinic
            mNhiFlowTriggered.value = it.nhiFlowTriggered
            mShowNotificationPopup.value = it.showNotificationPopup
        }
    }

    private fun saveResponse(response: NhiStatus?) {
        // Flags are written before the profile is built; a null response leaves both the
        // preferences and the profile store untouched.
        updatePopups(response)

        val store = UserProfileStore(context)
        // The NHI values go into the profile's fax, website, school, honorific, passport, address,
        // city and zip fields.
        val userProfile = UserProfile()

        response?.let {
            userProfile.fax = it.nhiId
            userProfile.website = it.permanentNhi.toString()
            userProfile.school = it.legalFirstName
            userProfile.honorific = it.birthLastName
            // passport gets the identifier or the NOT_IDENTIFIED placeholder, while fax above
            // keeps the raw nhiId as received.
            userProfile.passport = getNhiIdentifier(it)
            userProfile.address = it.placeOfBirth
            userProfile.city = formatNhiNames(it)
            userProfile.zip = it.birthCountry

            store.saveNhiInfo(userProfile)
        }
    }

    /**
     * These paths are relative to the base URL chosen when endPoint is created.
     */
    private interface GetNHIEndPoint {
        @GET("mobile/nhi/v1")
        suspend fun getNHIApi(
            @Header("Authorization") authenticationToken: String,
            @Query("patientGlobalUserId") guid: String
        ): Response<NhiStatusEnvelope>
    }
}
