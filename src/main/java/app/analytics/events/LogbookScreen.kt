package app.analytics.events

import analytics.constants.ScreenViewName

/**
 * Each subclass reports under ScreenName.LOGBOOK; only the ScreenViewName value separates weekly,
 * classic, day, details and legend views.
 */
sealed class LogbookScreen(screenName: ScreenViewName) :
    ScreenViewEvent(analytics.constants.ScreenName.LOGBOOK, screenName) {

    object LogbookWeeklyViewScreen: LogbookScreen(screenName = ScreenViewName.LOGBOOK_WEEKLY_VIEW_SCREEN)

    object LogbookClassicViewScreen: LogbookScreen(screenName = ScreenViewName.LOGBOOK_CLASSIC_VIEW_SCREEN)

    object LogbookDayViewScreen: LogbookScreen(screenName = ScreenViewName.LOGBOOK_DAY_VIEW_SCREEN)

    object LogbookDayDetailsScreen: LogbookScreen(screenName = ScreenViewName.LOGBOOK_DAY_DETAILS_SCREEN)

    object LogbookLegendScreen: LogbookScreen(screenName = ScreenViewName.LOGBOOK_LEGEND_SCREEN)

}
