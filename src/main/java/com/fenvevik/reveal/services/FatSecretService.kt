/*
 * Looks up foods on the FatSecret platform REST API in three ways: barcode to food id, food id to
 * details, and free-text search. Every request carries a region code from the current country and
 * a language taken from the locale option. The init block builds the single shared endpoint, using
 * a Jackson mapper that accepts single values where arrays are expected. Barcode and detail
 * lookups enqueue Retrofit calls and settle a jdeferred promise from the callbacks. Search is a
 * suspend call on the IO dispatcher that returns a NetworkResult.
 */
package com.fenvevik.reveal.services

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fenvevik.reveal.models.networking.BarcodeResponse
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.models.networking.FoodDetailsResponse
import com.fenvevik.reveal.models.networking.FoodSearchResponse
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.RetrofitRunnerWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import javax.inject.Inject

class FatSecretService @Inject constructor(
    httpClient: OkHttpClient,
    private val countryService: CountryServiceImpl,
) : RetrofitFactory(httpClient) {

    /**
     * This must run before any lookup, because every method reads the lateinit endpoint and would
     * throw UninitializedPropertyAccessException if it were unset.
     */
    init {
        initEndPoint()
    }

    interface FatSecretSearchApiEndPoint {
        @GET("rest/server.api")
        fun getFoodByBarcode(
            @Query("method") method: String,
            @Query("barcode") barcode: String,
            @Query("region") region: String,
            @Query("language") language: String
        ): Call<BarcodeResponse>

        @GET("rest/server.api")
        fun getFoodDetail(
            @Query("food_id") foodId: String,
            @Query("region") region: String,
            @Query("language") language: String,
            @Query("method") method: String,
            @Query("flag_default_serving") flagDefaultServing: Boolean
        ): Call<FoodDetailsResponse>

        @GET("rest/server.api")
        suspend fun searchFood(
            @Query("search_expression") searchExpression: String,
            @Query("region") region: String,
            @Query("language") language: String,
            @Query("method") method: String,
            @Query("flag_default_serving") flagDefaultServing: Boolean
        ): Response<FoodSearchResponse>
    }

    /**
     * Assigned only by initEndPoint, and shared by all three request methods.
     */
    private lateinit var mFatSecretSearchApiEndPoint: FatSecretSearchApiEndPoint

    private fun initEndPoint() {

        val mapper = ObjectMapper()
        // Lets single values be read where the response models expect arrays
        mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true)

        // Unlike the other services, this base URL is fixed rather than taken from remote config.
        mFatSecretSearchApiEndPoint =
            createRetrofit("https://platform.fatsecret.com/", mapper)
                .create(FatSecretSearchApiEndPoint::class.java)
    }




    /**
     * The promise resolves with the food id as text, or with null when the body or its foodId is
     * absent. It is rejected only when onFailure fires, so an HTTP error status, which leaves the
     * body null, resolves with null instead.
     */
    fun findFoodIdByBarcode(barcodeValue: String): Promise<String, Throwable, Void> {
        val deferred = DeferredObject<String, Throwable, Void>()
        val region = countryService.getCurrentCountry().code
        // Keeps only the part before the first hyphen, so "en-US" becomes "en". A locale with no
        // hyphen, such as "fr", is passed whole.
        val language = countryService.getCountryForLocale().findOptionForLanguage().locale.substringBefore("-")
        mFatSecretSearchApiEndPoint.getFoodByBarcode(
            "food.find_id_for_barcode",
            barcodeValue,
            region,
            language
        ).enqueue(
            object : Callback<BarcodeResponse> {

                override fun onFailure(call: Call<BarcodeResponse>, t: Throwable) {
                    deferred.reject(t)
                }

                override fun onResponse(
                    call: Call<BarcodeResponse>,
                    response: Response<BarcodeResponse>
                ) {
                    if (response.body() != null && response.body()?.foodId != null) {
                        // Converts the id's value to a String, because the promise carries text.
                        deferred.resolve(response.body()?.foodId?.value.toString())
                    } else {
                        // A missing match settles the promise with null instead of rejecting it,
                        // so callers must check for null in the done handler.
                        deferred.resolve(null)
                    }
                }
            }
        )

        return deferred.promise()
    }

    /**
     * Works like findFoodIdByBarcode: it rejects on transport failure and resolves with the Food,
     * or with null when the body or its food is missing.
     */
    fun getFoodDetails(foodId: String): Promise<Food, Throwable, Void> {
        val deferred = DeferredObject<Food, Throwable, Void>()
        val region = countryService.getCurrentCountry().code
        val language = countryService.getCountryForLocale().findOptionForLanguage().locale.substringBefore("-")
        mFatSecretSearchApiEndPoint.getFoodDetail(
            foodId,
            region,
            language,
            "food.get.v3",
            true
        ).enqueue(
            object : Callback<FoodDetailsResponse> {

                override fun onFailure(call: Call<FoodDetailsResponse>, t: Throwable) {
                    deferred.reject(t)
                }

                override fun onResponse(
                    call: Call<FoodDetailsResponse>,
                    response: Response<FoodDetailsResponse>
                ) {
                    if (response.body() != null && response.body()?.food != null) {
                        deferred.resolve(
                            if (response.body()?.food != null) response.body()?.food else null
                        )
                    } else {
                        deferred.resolve(null)
                    }
                }
            }
        )

        return deferred.promise()
    }

    /**
     * Region and language are computed inside the block, so each search uses the country and
     * locale current at call time.
     */
    suspend fun foodSearch(
        query: String
    ): NetworkResult<FoodSearchResponse> {
        return withContext(Dispatchers.IO) {
            RetrofitRunnerWrapper.execute {
                // Because searchFood returns a Response, RetrofitRunnerWrapper receives the HTTP
                // status and body and can turn them into the NetworkResult.
                mFatSecretSearchApiEndPoint.searchFood(
                    query,
                    countryService.getCurrentCountry().code,
                    countryService.getCountryForLocale().findOptionForLanguage().locale.substringBefore("-"),
                    "foods.search.v2",
                    true
                )
            }
        }

    }


}
