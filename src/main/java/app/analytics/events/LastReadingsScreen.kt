package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Events associated with the last reading screen.
 *
 * @param screenName this will reflect the name of the last reading screen.
 */
sealed class LastReadingsScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.LAST_READINGS, screenName) {
    /**
     * Event to track screen view of [ScreenName2.LAST_READING_SCREEN]
     */
    object LastReadingScreen : LastReadingsScreen(ScreenName2.LAST_READING_SCREEN)

    /**
     * Event to track screen view of [ScreenName2.LAST_SYNC_WITH_METER] screen
     */
    object LastSyncWithMeterScreen : LastReadingsScreen(ScreenName2.LAST_SYNC_WITH_METER)
}
