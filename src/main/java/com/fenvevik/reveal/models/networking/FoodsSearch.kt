/*
 * Holds one page of food search results with its paging counts, ignoring unknown keys, and any
 * missing count stays 0.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class FoodsSearch {
    @JsonProperty("results")
    var results: FoodSearchResult? = null
    @JsonProperty("max_results")
    var maxResults = 0
    @JsonProperty("total_results")
    var totalResults = 0
    @JsonProperty("page_number")
    var pageNumber = 0
}
