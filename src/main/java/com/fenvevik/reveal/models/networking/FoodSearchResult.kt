/*
 * Holds the found foods, and the list stays empty rather than null when the JSON omits food.
 */
package com.fenvevik.reveal.models.networking

class FoodSearchResult {
    var food: MutableList<Food> = ArrayList()
}
