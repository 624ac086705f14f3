/*
 * Turns an OverlayType into a screen view event. Both ScreenViewEvent constructor arguments are
 * computed from the same overlay before the superclass is built. The companion lambdas route to
 * toChannel, which keys on the overlay's category, and toScreen, which keys on the overlay itself.
 * The two lookups are independent, so one can give NONE while the other does not.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName
import app.content.OverlayType

/**
 * Being a data class, two events built from the same overlayType are equal. The property is
 * private, so callers cannot read the overlay back.
 */
data class OverlayScreenEvent(private val overlayType: OverlayType) : ScreenViewEvent(channelMapper(overlayType), screenMapper(overlayType)) {

    companion object {
        private val channelMapper: (OverlayType?) -> ScreenName = { toChannel(it) }
        private val screenMapper: (OverlayType) -> ScreenViewName = { toScreen(it) }

        // The channel is derived from the overlay's category.
        private fun toChannel(overlayType: OverlayType?): ScreenName {
            // For example, an overlay whose category is TIME_SAFETY reports on EMANCIPATION. A
            // null overlay, or any other category, falls through to NONE.
            return when (overlayType?.category) {
                OverlayType.OverlayCategory.FIRST_USE -> ScreenName.FIRST_USE_INTRO
                OverlayType.OverlayCategory.TIME_SAFETY -> ScreenName.EMANCIPATION
                else -> ScreenName.NONE
            }
        }

        private fun toScreen(overlayType: OverlayType): ScreenViewName {
            // Any overlay not listed maps to ScreenViewName.NONE.
            return when (overlayType) {

                OverlayType.WELCOME -> ScreenViewName.FIRST_USE_INTRO_WELCOME

                OverlayType.NAVIGATION -> ScreenViewName.FIRST_USE_INTRO_NAVIGATION

                OverlayType.TIMELINE -> ScreenViewName.FIRST_USE_INTRO_TIMELINE

                OverlayType.LOGBOOK -> ScreenViewName.FIRST_USE_INTRO_LOGBOOK

                OverlayType.SHARE_DATA -> ScreenViewName.FIRST_USE_INTRO_SHARE

                OverlayType.SETTINGS -> ScreenViewName.FIRST_USE_INTRO_MORE_MENU

                OverlayType.ADD_EVENT -> ScreenViewName.FIRST_USE_INTRO_ADD_EVENT

                OverlayType.DONE -> ScreenViewName.FIRST_USE_INTRO_ADD_DONE

                OverlayType.DATE_TIME_SETTING -> ScreenViewName.TIME_SAFETY_ON_BOARDING_DATE_AND_TIME_SETTING

                // Both verify variants map to the same screen name, so analytics cannot tell them
                // apart by screen.
                OverlayType.VERIFY_DATE_TIME, OverlayType.VERIFY_DATE_TIME_IM_USER -> ScreenViewName.TIME_SAFETY_ON_BOARDING_VERIFY_DATE_AND_TIME

                else -> ScreenViewName.NONE
            }
        }
    }
}
