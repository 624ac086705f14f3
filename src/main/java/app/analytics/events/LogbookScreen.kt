package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Each subclass reports under ScreenName.LOGBOOK; only the ScreenName2 value separates weekly,
 * classic, day, details and legend views.
 */
sealed class LogbookScreen(screenName: ScreenName2) :
    ScreenViewEvent(analytics.constants.ScreenName.LOGBOOK, screenName) {

    object LogbookWeeklyViewScreen: LogbookScreen(screenName = ScreenName2.LOGBOOK_WEEKLY_VIEW_SCREEN)

    object LogbookClassicViewScreen: LogbookScreen(screenName = ScreenName2.LOGBOOK_CLASSIC_VIEW_SCREEN)

    object LogbookDayViewScreen: LogbookScreen(screenName = ScreenName2.LOGBOOK_DAY_VIEW_SCREEN)

    object LogbookDayDetailsScreen: LogbookScreen(screenName = ScreenName2.LOGBOOK_DAY_DETAILS_SCREEN)

    object LogbookLegendScreen: LogbookScreen(screenName = ScreenName2.LOGBOOK_LEGEND_SCREEN)

}
