package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Events associated with the last reading screen.
 *
 * @param screenName this will reflect the name of the last reading screen.
 */
sealed class LastReadingsScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.LAST_READINGS, screenName) {
    /**
     * Event to track screen view of [ScreenViewName.LAST_READING_SCREEN]
     */
    object LastReadingScreen : LastReadingsScreen(ScreenViewName.LAST_READING_SCREEN)

    /**
     * Event to track screen view of [ScreenViewName.LAST_SYNC_WITH_METER] screen
     */
    object LastSyncWithMeterScreen : LastReadingsScreen(ScreenViewName.LAST_SYNC_WITH_METER)
}
