/*
 * Wraps the single Food found under the JSON key food.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties
class FoodDetailsResponse {
    var food: Food? = null
}
