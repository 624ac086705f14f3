package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Each screen view pairs the fixed ScreenName.AVERAGES with its own ScreenName2 value.
 */
sealed class AveragesScreen(
    screenName: ScreenName2
) : ScreenViewEvent(ScreenName.AVERAGES, screenName) {

    /**
     * The 7, 14, 30 and 90 day periods each have a summary and a detail object, so a new period
     * needs both.
     */
    object AverageReadingListScreen : AveragesScreen(ScreenName2.AVERAGE_READING_LIST_SCREEN)

    object Averages90DaysDetailScreen: AveragesScreen(ScreenName2.AVERAGES_90_DAYS_DETAIL_SCREEN)

    object Averages90DaysScreen: AveragesScreen(ScreenName2.AVERAGES_90_DAYS_SCREEN)

    object Averages14DaysDetailScreen: AveragesScreen(ScreenName2.AVERAGES_14_DAYS_DETAIL_SCREEN)

    object Averages14DaysScreen: AveragesScreen(ScreenName2.AVERAGES_14_DAYS_SCREEN)

    object Averages30DaysScreen: AveragesScreen(ScreenName2.AVERAGES_30_DAYS_SCREEN)

    object Averages30DaysDetailScreen: AveragesScreen(ScreenName2.AVERAGES_30_DAYS_DETAIL_SCREEN)

    object Averages7DaysScreen: AveragesScreen(ScreenName2.AVERAGES_7_DAYS_SCREEN)

    object Averages7DaysDetailScreen: AveragesScreen(ScreenName2.AVERAGES_7_DAYS_DETAIL_SCREEN)
}
