/*
 * Jackson-mapped response holding only a food id; any other JSON keys are ignored.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BarcodeResponse {
    @JsonProperty("food_id")
    var foodId: FoodId? = null
}
