/*
 * Checks an HCP code with the server and reports the outcome through a jdeferred Promise rather
 * than a callback or coroutine. The Retrofit endpoint is built once in the init block from the
 * profile URL. Each validation reads the current token from AuthenticationService when the call is
 * made.
 */
package com.fenvevik.reveal.services

import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import javax.inject.Inject

class HCPServiceHelper @Inject constructor(okHttpClient: OkHttpClient, localizationService: LocalizationService, private val mAuthenticationService: AuthenticationService) : RetrofitFactory(okHttpClient){
    private val endpoints: HCPEndpoints
    interface HCPEndpoints {
        @POST("mobile/org/v1/hcpcode/validate")
        fun validateHCPCode(@Header("authenticationToken") authenticationToken: String,
                            @Header("hcpCode") hcpCode: String): Call<ResponseBody?>
    }

    fun validateHcpCode(code: String): Promise<Boolean?, Throwable?, Void?> {
        val deferred = DeferredObject<Boolean?, Throwable?, Void?>()
        val call = endpoints.validateHCPCode(mAuthenticationService.token, code)
        // enqueue runs the request asynchronously, so the promise is returned before any outcome
        // is known.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                deferred.reject(t)
            }

            // Any HTTP reply resolves the promise: true for a 2xx status, false otherwise, so a
            // 404 yields false. Only a transport failure in onFailure rejects it.
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response != null && response.isSuccessful) {
                    deferred.resolve(true)
                } else {
                    deferred.resolve(false)
                }
            }
        })
        return deferred.promise()
    }

    init {
        endpoints = createRetrofit(localizationService.userProfileData.url).create(HCPEndpoints::class.java)
    }
}
