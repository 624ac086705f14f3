/*
 * Declares the Averages screen views as singleton objects, one per ScreenViewName, and each passes
 * its value up to ScreenViewEvent under the shared AVERAGES screen name.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Each screen view pairs the fixed ScreenName.AVERAGES with its own ScreenViewName value.
 */
sealed class AveragesScreen(
    screenName: ScreenViewName
) : ScreenViewEvent(ScreenName.AVERAGES, screenName) {

    /**
     * The list screen has no period, while the other objects pair a summary view and a detail view
     * for each of 7, 14, 30 and 90 days.
     */
    object AverageReadingListScreen : AveragesScreen(ScreenViewName.AVERAGE_READING_LIST_SCREEN)

    object Averages90DaysDetailScreen: AveragesScreen(ScreenViewName.AVERAGES_90_DAYS_DETAIL_SCREEN)

    object Averages90DaysScreen: AveragesScreen(ScreenViewName.AVERAGES_90_DAYS_SCREEN)

    object Averages14DaysDetailScreen: AveragesScreen(ScreenViewName.AVERAGES_14_DAYS_DETAIL_SCREEN)

    object Averages14DaysScreen: AveragesScreen(ScreenViewName.AVERAGES_14_DAYS_SCREEN)

    object Averages30DaysScreen: AveragesScreen(ScreenViewName.AVERAGES_30_DAYS_SCREEN)

    object Averages30DaysDetailScreen: AveragesScreen(ScreenViewName.AVERAGES_30_DAYS_DETAIL_SCREEN)

    object Averages7DaysScreen: AveragesScreen(ScreenViewName.AVERAGES_7_DAYS_SCREEN)

    object Averages7DaysDetailScreen: AveragesScreen(ScreenViewName.AVERAGES_7_DAYS_DETAIL_SCREEN)
}
