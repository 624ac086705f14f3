package com.fenvevik.reveal.models.networking

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/** The servings of one food, as the food database sends them. */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Servings(var serving: MutableList<Serving>? = null) : Parcelable
