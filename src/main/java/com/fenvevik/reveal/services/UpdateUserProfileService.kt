/*
 * Sends a user profile update through a Retrofit endpoint and returns the outcome, either as a
 * suspend result or through a callback. The endpoint is built once at construction from the base
 * URL in LocalizationService's user profile data, so a later change to that URL does not reach an
 * existing instance. updateProfile runs the call on the IO dispatcher inside
 * RetrofitRunnerWrapper, which yields a NetworkResult. updateUserProfile wraps that for callers
 * without coroutines and maps Success and Failure onto a DataCallback.
 */
package com.fenvevik.reveal.services

import android.content.Context
import app.model.DataCallback
import com.fenvevik.reveal.models.networking.UpdateProfileResponse
import com.fenvevik.reveal.models.networking.UserProfileUpdateRequest
import com.fenvevik.reveal.services.network.UpdateProfileEndpoint
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import com.fenvevik.reveal.services.retrowrapper.Success
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiClient

class UpdateUserProfileService @Inject constructor(
    networkService: ApiClient,
    localizationService: LocalizationService,
    private val context: Context
) {

    /**
     * Fixed after init; every request goes to the base URL read at construction.
     */
    private var endpoint: UpdateProfileEndpoint

    init {
        val userData = localizationService.getUserProfileData()
        val baseUrl: String = userData.url
        endpoint = networkService.createRetrofit(baseUrl).create(UpdateProfileEndpoint::class.java)
    }

    /**
     * Switches to Dispatchers.IO so the network call runs off the caller's thread; coroutine
     * callers can await the NetworkResult directly.
     */
    suspend fun updateProfile(
        authenticationToken: String,
        userType: String,
        userRequest: UserProfileUpdateRequest
    ): NetworkResult<UpdateProfileResponse> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                endpoint.updateProfileApi(
                    authenticationToken, userType, userRequest
                )
            }
        }
    }

    fun updateUserProfile(
        authenticationToken: String,
        userType: String,
        userRequest: UserProfileUpdateRequest,
        apiCallback: DataCallback<UpdateProfileResponse>
    ) {

        // Each call launches on a new Main scope, so onData and onError always run on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            when (val x = updateProfile(
                authenticationToken,
                userType, userRequest
            )
            ) {
                is Success -> apiCallback.onData(x.data)
                is Failure -> {
                    // A BadRequest failure reaches apiCallback.onError with the server's
                    // message, which may be null; other failures report a null message.
                    when (val error = x.errorException.errorType) {
                        is BadRequest -> {
                            val errorResponse = error.errorBody
                            apiCallback.onError(errorResponse.error?.message)
                        }
                        else -> apiCallback.onError(null)
                    }
                }
            }
        }
    }
}
