/*
 * Holds one page of food search results along with its paging counts.
 */
package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties
class Foods {
    var max_results: Int = 0
    var total_results: Int = 0
    var page_number: Int = 0
    var food: List<Food> = ArrayList()
}
