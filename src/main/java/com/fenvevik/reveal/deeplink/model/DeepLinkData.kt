/*
 * Holds a deep link's optional page and component, parcelable so it can travel in Bundles and
 * Intents.
 */
package com.fenvevik.reveal.deeplink.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLinkData(
    val page: String?,
    val component: String?
) : Parcelable
