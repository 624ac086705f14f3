package com.fenvevik.reveal.utils

object StringProvider {
    init {
        // Loads the native library on first use of this object. Both external functions depend on
        // it.
        System.loadLibrary("string-provider")
    }

    /**
     * @param quantityStringIds exactly two resource ids: the first for a quantity of one,
     * the second for any other quantity.
     * @param quantity the number that decides which id is returned.
     * @return the resource id matching the quantity.
     * @throws IllegalArgumentException if quantityStringIds does not contain exactly two ids.
     */
    @JvmStatic
    fun selectQuantityStringId(quantityStringIds: IntArray, quantity: Int): Int {
        if (quantityStringIds.isEmpty() || quantityStringIds.size != 2) {
            throw IllegalArgumentException("quantityStringIds must contain exactly two resource ids.")
        }
        // Only a quantity of exactly 1 picks the first id. Zero, negatives and larger counts use
        // the second.
        return if (quantity == 1) quantityStringIds[0] else quantityStringIds[1]
    }

    external fun getFSConsumerKey(): String
    external fun getFSConsumerSecretKey(): String
}
