/*
 * Holds up to three key-and-label pairs for an event; any slot not given defaults to
 * PreferenceKey.NONE, and a single positional pair fills attributeOne.
 */
package app.analytics.events

import analytics.constants.PreferenceKey

data class EventAttributes(
    val attributeOne: Pair<PreferenceKey, String> = Pair(
        PreferenceKey.NONE,
        ""
    ),
    val attributeTwo: Pair<PreferenceKey, String> = Pair(
        PreferenceKey.NONE,
        ""
    ),
    val attributeThree: Pair<PreferenceKey, String> = Pair(
        PreferenceKey.NONE,
        ""
    )
)
