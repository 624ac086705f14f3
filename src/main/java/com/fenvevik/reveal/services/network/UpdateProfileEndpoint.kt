/*
 * Declares the Retrofit contract for updating a patient profile, sent as an authorized PUT with a
 * userType query parameter and a request body.
 */
package com.fenvevik.reveal.services.network

import com.fenvevik.reveal.models.networking.UpdateProfileResponse
import com.fenvevik.reveal.models.networking.UserProfileUpdateRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface UpdateProfileEndpoint {
    /**
     * Returns the raw Retrofit Response, so callers can read the status code and error body as
     * well as the parsed result.
     */
    @PUT("mobile/v1/patient/profile")
    suspend fun updateProfileApi(
        @Header("Authorization") authenticationToken: String,
        @Query("userType") userType: String,
        @Body updateUserProfileRequest: UserProfileUpdateRequest
    ): Response<UpdateProfileResponse>
}
