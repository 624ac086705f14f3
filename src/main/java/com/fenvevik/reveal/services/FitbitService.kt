/*
 * Calls a backend's Fitbit endpoints to fetch an authorization URL, revoke the Fitbit link and
 * check whether it is active. Each call has two forms: a suspend function that runs on the IO
 * dispatcher and returns a NetworkResult, and a callback wrapper that runs it from the main
 * dispatcher and routes Success to onData and Failure to onError. The Retrofit endpoint is created
 * once, when the service is constructed. Every request sends the current token from
 * AuthenticationService as the Authorization header.
 */
package com.fenvevik.reveal.services

import android.app.Activity
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import app.model.DataCallback

import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.StringEnvelope
import com.fenvevik.reveal.entities.SuccessEnvelope
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.NotFound
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header

class FitbitService @Inject constructor(
    val authenticationService: AuthenticationService,
    private val localizationService: LocalizationService,
    private val httpClient: OkHttpClient,
) : RetrofitFactory(httpClient) {

    /**
     * Built once from the profile URL that LocalizationService returns at construction time, so
     * every request uses that base URL.
     */
    private var endPoint: FitbitEndPoint =
        createRetrofit(localizationService.getUserProfileData().url).create(FitbitEndPoint::class.java)

    /**
     * Reads the token when the request runs, not when the service is built. RetrofitRunnerWrapper
     * turns the Retrofit response or error into a NetworkResult.
     */
    suspend fun getFitbitLoginUrl(): NetworkResult<StringEnvelope> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.getFitbitLoginUrl(authenticationService.token)
            }
        }
    }

    /**
     * Each call starts its own main-dispatcher scope, so onData and onError are called on the main
     * thread. Nothing here cancels that scope.
     */
    fun requestFitbitLoginUrl(apiCallback: DataCallback<StringEnvelope>){
        CoroutineScope(Dispatchers.Main).launch{
            when(val result = getFitbitLoginUrl()){
                is Success->{
                    apiCallback.onData(result.data)
                }
                is Failure->{
                    apiCallback.onError(result.errorException.errorMessage)
                }
            }
        }
    }

    /**
     * Declared as an Activity extension inside the class, so callers need a FitbitService receiver
     * in scope. The Activity provides the context for both the toolbar colour and the launch.
     */
    fun Activity.openAuthorizationPage(uri: Uri){

        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(
                ContextCompat.getColor(this,
                    R.color.white)).build())
            .build()

        customTabsIntent.launchUrl(this, uri)
    }

    suspend fun revokeFitbitConnection(): NetworkResult<SuccessEnvelope> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.revokeFitbitConnection(authenticationService.token)
            }
        }
    }
    /**
     * Unlike requestFitbitLoginUrl, this treats a NotFound error specially.
     */
    fun requestRevokeFitbitConnection(apiCallback: DataCallback<SuccessEnvelope>){

        CoroutineScope(Dispatchers.Main).launch {
            when(val result = revokeFitbitConnection()){
                is Success->{
                    apiCallback.onData(result.data)
                }
                is Failure->{
                    // For NotFound, onError receives the name of its statusCode rather than the
                    // error message. The explicit cast reads statusCode off errorType.
                    if (result.errorException.errorType is NotFound) {
                        apiCallback.onError((result.errorException.errorType as NotFound).statusCode.name)
                    } else {
                        apiCallback.onError(result.errorException.errorMessage)
                    }
                }
            }
        }

    }

    suspend fun verifyFitbitConnectivity(): NetworkResult<SuccessEnvelope> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endPoint.verifyFitbitConnectivity(authenticationService.token)
            }
        }
    }

    /**
     * Maps results to onData and onError the same way as requestRevokeFitbitConnection, including
     * the NotFound statusCode name.
     */
    fun requestVerifyFitbitConnectivity(apiCallback: DataCallback<SuccessEnvelope>){

        CoroutineScope(Dispatchers.Main).launch {
            when(val result = verifyFitbitConnectivity()){
                is Success->{
                    apiCallback.onData(result.data)
                }
                is Failure->{
                    if (result.errorException.errorType is NotFound) {
                        apiCallback.onError((result.errorException.errorType as NotFound).statusCode.name)
                    } else {
                        apiCallback.onError(result.errorException.errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Paths are relative to the base URL passed to createRetrofit. Each method takes the whole
     * Authorization header value, and the token is sent unchanged.
     */
    private interface FitbitEndPoint {

        @GET("mobile/v1/fitbit/authorize-url")
        suspend fun getFitbitLoginUrl(@Header("Authorization") authorization: String): Response<StringEnvelope>

        @DELETE("mobile/v1/fitbit/disable/connectivity")
        suspend fun revokeFitbitConnection(@Header("Authorization") authorization: String) : Response<SuccessEnvelope>

        @GET("mobile/v1/fitbit/verify/connectivity")
        suspend fun verifyFitbitConnectivity(@Header("Authorization") authorization: String) : Response<SuccessEnvelope>

    }

}
