/*
 * Wraps the search payload found under the JSON key foods_search.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonProperty

class FoodSearchResponse {
    @JsonProperty("foods_search")
    var foods: FoodsSearch? = null
}
