package com.fenvevik.reveal.models.networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The id of the food a barcode names; value is null when the barcode is unknown. */
@JsonIgnoreProperties(ignoreUnknown = true)
class FoodId {
    var value: String? = null
}
