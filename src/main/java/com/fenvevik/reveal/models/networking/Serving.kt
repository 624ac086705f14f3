package com.fenvevik.reveal.models.networking

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * One serving of a food: its carbohydrate per serving, how many units it is and which fraction of
 * it the user ate. isDefault is "1" on the serving the food database marks as default.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Serving(
    @JsonProperty("foodId") var foodId: String? = null,
    @JsonProperty("serving_id") var servingId: Long = 0,
    @JsonProperty("serving_description") var servingDescription: String? = null,
    @JsonProperty("measurement_description") var measurementDescription: String? = null,
    @JsonProperty("carbohydrate") var carbohydrate: Float? = null,
    @JsonProperty("is_default") var isDefault: String? = null,
    @JsonProperty("number_of_units") var numberOfUnits: Float? = null,
    @JsonProperty("fraction") var fraction: Float? = null
) : Parcelable
