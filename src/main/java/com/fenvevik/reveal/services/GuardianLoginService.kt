/*
 * Signs a guardian in against the pediatric backend, stores the resulting session, and deletes
 * guardian accounts, reporting outcomes through DataCallback. The callback-based entry points
 * launch on the main dispatcher and call suspend wrappers that switch to Dispatchers.IO and run
 * the Retrofit calls through RetrofitRunnerWrapper, which yields Success or Failure. A successful
 * login is spread across secure preferences, the injected preferences, feature-flag setup, country
 * selection and the stored user profile. Client and tracking ids are then fetched unless both are
 * already stored. Login failures map to localized error strings and usually to a local logout
 * broadcast.
 */
package com.fenvevik.reveal.services

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.events.AnalyticsTracker
import app.analytics.events.CloudSynchronizationEvent
import app.analytics.events.LoginFlowEvent
import app.clinicdata.UserProfileStore
import app.model.DataCallback
import app.model.Localization
import app.syncerrors.CrashReporter
import preferences.BooleanPreference
import preferences.StringPreference
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.SuccessEnvelope
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.models.networking.GetClientIdResponse
import com.fenvevik.reveal.models.networking.GetTrackingIdResponse
import com.fenvevik.reveal.models.networking.GuardianLoginResponse
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.ErrorResponse
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Forbidden
import com.fenvevik.reveal.services.retrowrapper.HttpError
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.services.retrowrapper.Unauthorized
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.SecurePreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Built by injection; the OkHttpClient goes to the RetrofitFactory superclass, which supplies the
 * createRetrofit call used to build endpoint.
 */
open class GuardianLoginService @Inject constructor(
    val countryService: CountryServiceImpl,
    val localizationService: RemoteConfigService,
    private val securePreferences: SecurePreferences,
    private val analyticsService: AnalyticsTracker,
    private val ldConfigService: FeatureFlagService,
    val clientIdPreference: StringPreference,
    val keepMeLoggedInPreference: BooleanPreference,
    val touchIdEnabledPreference: BooleanPreference,
    private val analyticsEnabledPreference: BooleanPreference,
    val trackingIdPreference: StringPreference,
    private val appVersionPreference: StringPreference,
    private val reflectUser: BooleanPreference,
    private val httpClient: OkHttpClient,
    val context: Context,
    private val crashlyticsService: CrashReporter,
) : RetrofitFactory(httpClient) {

    /**
     * Credentials, tokens and the guid travel as request headers rather than bodies, and each call
     * returns the raw Response that RetrofitRunnerWrapper.execute classifies.
     */
    private interface GuardianLoginEndpoint {
        @POST("mobile/v1/pediatric/authentication/login")
        suspend fun authenticateGuardian(
            @Header("loginId") login: String,
            @Header("password") password: String,
            @Header("guid") guid: String
        ): Response<GuardianLoginResponse>

        @GET("mobile/user/v1/client_id")
        suspend fun retrieveClientId(@Header("token") token: String): Response<GetClientIdResponse>

        @GET("mobile/user/v1/tracking_id")
        suspend fun retrieveTrackingId(@Header("token") token: String): Response<GetTrackingIdResponse>

        @DELETE("mobile/v1/pediatric")
        suspend fun deleteGuardian(
            @Header("platform") platform: String,
            @Header("Authorization") authorizationToken: String,
            @Header("loginId") email: String,
            @Header("password") password: String
        ): Response<SuccessEnvelope>
    }

    /**
     * Built once at construction from the URL in localizationService.userProfileData, so a later
     * change to that URL only reaches this instance if endpoint is reassigned.
     */
    private var endpoint = createRetrofit(
        localizationService.userProfileData.url
    ).create(GuardianLoginEndpoint::class.java)

    /**
     * Stores the token with the current wall-clock time in milliseconds under timestamptoken,
     * recording when the token was saved.
     */
    fun saveToken(token: String) {
        securePreferences.edit()
            .putString("token", token)
            .putLong("timestamptoken", Calendar.getInstance().timeInMillis)
            .apply()
    }

    fun saveCredentials(
        username: String?,
        password: String?,
        country: Localization,
        email: String?,
        dateOfBirth: String?
    ) {
        // Falls back to email when username is null or empty; the login flow passes "", so the
        // stored username becomes the email returned by the server.
        val savedUserName = if (!TextUtils.isEmpty(username)) username else email
        securePreferences.edit()
            .putString("email", email)
            .putString("username", savedUserName)
            .putString("password", password)
            .putString("country_iso", country.code)
            .putString("date_of_birth", dateOfBirth)
            .apply()
    }

    /**
     * Runs the request on the IO dispatcher and returns the wrapped result; it writes nothing,
     * since getClientAndTrackingIds stores the ids.
     */
    suspend fun retrieveClientId(token: String): NetworkResult<GetClientIdResponse> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute { endpoint.retrieveClientId(token) }
        }
    }

    suspend fun retrieveTrackingId(token: String): NetworkResult<GetTrackingIdResponse> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute { endpoint.retrieveTrackingId(token) }
        }
    }

    fun broadcastLogout(
        deleteUser: Boolean,
        logoutAllActivities: Boolean,
        showUpdatedCredentialsPopup: Boolean
    ) {
        // LocalBroadcastManager delivers this only to receivers registered in this process; the
        // three flags tell them whether to delete the user, close all activities and show the
        // updated-credentials popup.
        val intent = Intent("com.fenvevik.reveal.logout")
        intent.putExtra("EXTRA_DELETE_USER", deleteUser)
        intent.putExtra("EXTRA_LOGOUT_ALL_ACTIVITIES", logoutAllActivities)
        intent.putExtra("EXTRA_UPDATED_CREDENTIALS_POPUP", showUpdatedCredentialsPopup)
        // An authentication-error analytics event is tracked on every logout broadcast, before the
        // broadcast is sent.
        analyticsService.trackAnalyticEvent(CloudSynchronizationEvent.AuthenticationErrorLogoutEvent)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun setAnalyticsEnabled(analyticsEnabled: Boolean) {
        // Writes the preference and flushes pending analytics events only when the value changes,
        // so a repeated login with the same setting does nothing.
        if (analyticsEnabledPreference.get() != analyticsEnabled) {
            analyticsEnabledPreference.set(analyticsEnabled)
            analyticsService.dispatchPendingEvents()
        }
    }

    fun setCountry(countryIso: String, languageISOCode: String?) {
        // The result of findCountryByCode goes straight to setCountry; the language is saved
        // separately and may be null.
        val country = countryService.findCountryByCode(countryIso)
        countryService.setCountry(country, true)
        countryService.saveLanguage(languageISOCode)
    }

    companion object {}

    suspend fun deleteAccount(
        authorization: String,
        email: String,
        password: String
    ): NetworkResult<SuccessEnvelope> {
        // The platform header is fixed to "Android"; authorization is the token from the fresh
        // login made in deleteGuardianAccount.
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endpoint.deleteGuardian(
                    "Android",
                    authorization,
                    email,
                    password
                )
            }
        }
    }

    fun deleteGuardianAccount(
        email: String,
        password: String,
        apiCallback: DataCallback<GuardianLoginResponse>
    ) {
        // Deletion needs a token, so the guardian is first logged in again with the given
        // credentials through the suspend overload, which saves nothing; a success with no token
        // yields the general error, and a failed login goes to handleDeleteFailure.
        CoroutineScope(Dispatchers.Main).launch {
            val loginResult = loginForGuardian(email = email, password = password)
            when (loginResult) {
                is Success -> {
                    val token = loginResult.data.response?.token
                    if (token != null) {
                        startDeleteAccountProcess(
                            token,
                            email,
                            password,
                            apiCallback,
                            loginResult
                        )
                    } else {
                        apiCallback.onError(context.getString(R.string.GENERAL_ERROR_DIALOG_TITLE))
                    }
                }
                is Failure -> handleDeleteFailure(loginResult, apiCallback)
            }
        }
    }

    private suspend fun startDeleteAccountProcess(
        authorizationToken: String,
        email: String,
        password: String,
        apiCallback: DataCallback<GuardianLoginResponse>,
        result: NetworkResult<GuardianLoginResponse>
    ) {
        val deleteResult = deleteAccount(
            authorization = authorizationToken,
            email = email,
            password = password
        )
        // On successful deletion the callback receives the earlier login response, not the delete
        // envelope; if result.get() yields null, onData is skipped and no callback fires.
        if (deleteResult is Success) {
            result.get()?.let { apiCallback.onData(it) }
        } else {
            apiCallback.onError(context.getString(R.string.GENERAL_ERROR_DIALOG_TITLE))
        }
    }

    private fun handleDeleteFailure(
        failureResult: Failure<GuardianLoginResponse>,
        apiCallback: DataCallback<GuardianLoginResponse>
    ) {
        // Only Unauthorized gets the specific message and every other failure type gets the
        // general one; unlike handleLoginFailure, no logout broadcast is sent.
        if (failureResult.errorException.errorType is Unauthorized) {
            apiCallback.onError(context.getString(R.string.NETWORK_ERROR_MESSAGE_002_C1))
        } else {
            apiCallback.onError(context.getString(R.string.GENERAL_ERROR_DIALOG_TITLE))
        }
    }

    val currentUserGuid: String
        get() {
            // Reads the profile's email field, which saveGuardianProfile fills with the response
            // guid; a value of length 0 or 1, such as "a", is returned as "".
            val email = UserProfileStore(context).profile.email
            return if (email.length > 1) {
                email
            } else {
                ""
            }
        }

    /**
     * Initializes the feature flag configuration for the given country
     */
    fun updateCountryConfig(country: String?) {
        // The stored reflect-user flag is read here, so the login flow saves it before calling
        // this to have the new value take effect on the same login.
        ldConfigService.init(country, appVersionPreference.get(), reflectUser.get())
    }

    suspend fun loginForGuardian(
        email: String,
        password: String
    ): NetworkResult<GuardianLoginResponse> {
        // Sends currentUserGuid with the credentials; when no stored profile value exists yet this
        // header is an empty string.
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endpoint.authenticateGuardian(
                    email,
                    password,
                    currentUserGuid
                )
            }
        }
    }

    fun loginForGuardian(
        email: String,
        password: String,
        keepMeLoggedIn: Boolean,
        touchIdEnabled: Boolean,
        optIn: Boolean,
        apiCallback: DataCallback<GuardianLoginResponse>,
    ) {
        // In the success branch, credentials are saved with countryService.currentCountry before
        // setCountry switches to the response country, so country_iso holds the previously
        // selected country.
        CoroutineScope(Dispatchers.Main).launch {
            val result = loginForGuardian(email, password)

            if (result is Success) {
                // A Success without a response body is reported as the general error, and the
                // coroutine returns before anything is saved.
                val responseBody = result.data.response ?: run {
                    apiCallback.onError(context.getString(R.string.GENERAL_ERROR_DIALOG_TITLE))
                    return@launch
                }
                val token = responseBody.token
                // Dashes are stripped only for the credential copy; saveGuardianProfile parses the
                // raw response value.
                val dateOfBirth = responseBody.dateOfBirth?.let { DateTimeUtils.removeDashes(it) } ?: ""

                setAnalyticsEnabled(responseBody.analyticsEnabled)
                saveReflectUser(responseBody.reflectUser)
                updateCountryConfig(responseBody.countryCode)
                saveCredentials(
                    "",
                    password,
                    countryService.currentCountry,
                    responseBody.email,
                    dateOfBirth
                )
                // A null token is simply not saved, while the rest of the session data is still
                // written.
                token?.let { saveToken(it) }
                saveOptIn(optIn)
                saveGuardianProfile(responseBody)
                keepMeLoggedInPreference.set(keepMeLoggedIn)
                touchIdEnabledPreference.set(touchIdEnabled)

                responseBody.countryCode?.let { setCountry(it, responseBody.languageIso) }

                // An id counts as present when its preference reports set or holds a non-empty
                // value; when both are present the stored ids are reused and no request is made,
                // even if token is null.
                if ((clientIdPreference.isSet() || !TextUtils.isEmpty(clientIdPreference.get())) &&
                    (trackingIdPreference.isSet() || !TextUtils.isEmpty(trackingIdPreference.get()))) {
                    // both are already saved
                    apiCallback.onData(result.data)
                } else if (token == null) {
                    // Without a token the ids cannot be requested, so the login is reported as
                    // failed although credentials and profile were already saved above.
                    apiCallback.onError(context.getString(R.string.PEDIATRIC_NO_ACCOUNT))
                } else {
                    val callCompleted = getClientAndTrackingIds(token)
                    if (callCompleted) {
                        apiCallback.onData(result.data)
                    } else {
                        apiCallback.onError(context.getString(R.string.GENERAL_ERROR_DIALOG_TITLE))
                    }
                }
            } else if (result is Failure) {
                handleLoginFailure(result, apiCallback)
            }
        }
    }

    fun saveOptIn(optIn: Boolean) {
        securePreferences.edit()
            .putBoolean("optIn",optIn)
            .apply()
    }

    /**
     * private method gets called after login success
     * @param token for next network calls
     */
    private suspend fun getClientAndTrackingIds(
        token: String
    ): Boolean {
        // The two requests run one after another; ids are written only when both succeed, so a
        // partial success stores nothing and returns false.
        val endClientResult = retrieveClientId(token)
        val endTrackingResult = retrieveTrackingId(token)
        return if (endClientResult is Success && endTrackingResult is Success) {
            (endClientResult.data as GetClientIdResponse).clientId
                ?.let { clientIdPreference.set(it) }
            (endTrackingResult.data as GetTrackingIdResponse).mResult
                ?.let { trackingIdPreference.set(it) }
            // A null clientId or mResult skips its preference, but setTrackingId still receives
            // mResult as it is, possibly null; applyActorKey runs only after the ids are stored.
            analyticsService.setTrackingId(endTrackingResult.data.mResult)
            crashlyticsService.applyActorKey()
            true
        } else {
            false
        }
    }

    private fun handleLoginFailure(
        failureResult: Failure<GuardianLoginResponse>,
        apiCallback: DataCallback<GuardianLoginResponse>
    ) {
        // The logout broadcast is on by default and is turned off only in the Forbidden branch,
        // where the emancipation broadcast replaces it.
        var broadcastLogout = true
        var showUpdatedCredentialsPopup = false
        val errorType = failureResult.errorException.errorType
        // Logged for any HttpError, whichever branch below then handles it.
        if (errorType is HttpError)
            logHttpError(errorType)
        if (errorType is Forbidden) {
            val errorResponse: ErrorResponse.Error? = errorType.errorBody.error
            // equals is called on a nullable receiver, so a missing error or type compares unequal
            // and falls to the no-account message.
            if (errorResponse?.type.equals("FORBIDDEN")) {
                analyticsService.trackAnalyticEvent(LoginFlowEvent.DependentAlreadyEmancipated)
                // With keepMeLoggedIn set, the emancipation broadcast is sent and the callback is
                // not invoked at all; without it, the user gets the token-expired message plus the
                // normal logout broadcast.
                if (keepMeLoggedInPreference.get()) {
                    broadcastDependentEmancipated()
                    broadcastLogout = false
                } else {
                    apiCallback.onError(context.getString(R.string.TOKEN_EXPIRED_MESSAGE))
                }
            } else {
                apiCallback.onError(context.getString(R.string.PEDIATRIC_NO_ACCOUNT))

            }
        } else if (errorType is Unauthorized) {
            val errorResponse: ErrorResponse.Error? = errorType.errorBody.error
            // USER_MISMATCH gets its own message only when keepMeLoggedIn is off; otherwise the
            // generic network message is shown, and with keepMeLoggedIn on the logout broadcast
            // also asks for the updated-credentials popup.
            if (errorResponse?.errorCode.equals("USER_MISMATCH")
                && !keepMeLoggedInPreference.get()
            ) {
                apiCallback.onError(context.getString(2132018440))
            } else {
                if (keepMeLoggedInPreference.get()) {
                    showUpdatedCredentialsPopup = true
                }
                apiCallback.onError(context.getString(R.string.NETWORK_ERROR_MESSAGE_002_C1))
            }
        } else {
            // BadRequest shares the network message with Unauthorized, while every remaining
            // failure type, including non-HTTP ones, reports no account.
            if (errorType is BadRequest) {
                apiCallback.onError(context.getString(R.string.NETWORK_ERROR_MESSAGE_002_C1))
            } else {
                apiCallback.onError(context.getString(R.string.PEDIATRIC_NO_ACCOUNT))
            }
        }

        if (broadcastLogout) {
            broadcastLogout(
                deleteUser = false,
                logoutAllActivities = false,
                showUpdatedCredentialsPopup = showUpdatedCredentialsPopup
            )
        }
    }
	/**
	 * The status code is sent as a string, so a 401 is tracked as "401".
	 */
	private fun logHttpError(failureResult: HttpError) {
        // Tracks the HTTP status code of the failed login
        analyticsService.trackAnalyticEvent(
            LoginFlowEvent.LoginWithPasswordError(
                failureResult.statusCode.code.toString()
            )
        )
    }

    private fun broadcastDependentEmancipated() {
        val intent = Intent("com.fenvevik.reveal.dependent.emancipated")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun saveGuardianProfile(result: GuardianLoginResponse.Response) {
        val profileStore = UserProfileStore(context)
        // Starts from a fresh UserProfile, so any field not assigned below keeps UserProfile's
        // default when saveBasicInfo runs.
        val userProfile = UserProfile()
        // The guid is written to the profile's email field, which currentUserGuid reads on the
        // next login; a null or empty guid leaves the field unset.
        if (!result.guid.isNullOrEmpty()) {
            userProfile.email = result.guid
        }
        if (result.email != null) {
            // The response email is stored in the middleName field.
            userProfile.middleName = result.email
        }
        if (result.dateOfBirth != null) {
            // Birth date is stored at the start of that day
            val birthDayStart = DateTime.now()
                .withDate(LocalDate.parse(result.dateOfBirth))
                .withTimeAtStartOfDay()
            // For example, "2015-03-04" is normally formatted as "2015-03-04 00:00:00" in the
            // device time zone; LocalDate.parse expects ISO form and throws on anything else.
            userProfile.region = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(birthDayStart.toDate())
        }
        profileStore.saveBasicInfo(userProfile)
    }

    private fun saveReflectUser(isReflectUser: Boolean) {
        // The flag only ever moves from false to true: once stored as true, a later response
        // carrying false does not clear it.
        if (!reflectUser.get()) {
            reflectUser.set(isReflectUser)
        }
    }
}
