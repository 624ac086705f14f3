package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * All A1C views share the A1C screen, and only the ScreenName2 value tells one view from another.
 */
sealed class A1cScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.A1C, screenName) {
    object NoComparatorComparisonScreen : A1cScreen(ScreenName2.A1C_NO_COMPARATOR_COMPARISON_SCREEN)
    object ComparatorScreen : A1cScreen(ScreenName2.A1C_COMPARATOR_SCREEN)
    object DifferenceInfoScreen : A1cScreen(ScreenName2.A1C_DIFFERENCE_INFO_SCREEN)
    object HistoryScreen : A1cScreen(ScreenName2.A1C_HISTORY_SCREEN)
    object NoDataScreen : A1cScreen(ScreenName2.A1C_NO_DATA_SCREEN)
    object AddNewA1cScreen : A1cScreen(ScreenName2.ADD_NEW_A1C_SCREEN)
}
