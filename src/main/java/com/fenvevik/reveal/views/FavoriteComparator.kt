/*
 * Orders foods so favorites sort first by reversing isFavorite's natural order.
 */
package com.fenvevik.reveal.views

import com.fenvevik.reveal.models.networking.Food

class FavoriteComparator : Comparator<Food> {
    override fun compare(first: Food, second: Food): Int {

        return compareValues(second.isFavorite, first.isFavorite)
    }
}
