package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * All A1C views share the A1C screen, and only the ScreenViewName value tells one view from another.
 */
sealed class A1cScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.A1C, screenName) {
    object NoComparatorComparisonScreen : A1cScreen(ScreenViewName.A1C_NO_COMPARATOR_COMPARISON_SCREEN)
    object ComparatorScreen : A1cScreen(ScreenViewName.A1C_COMPARATOR_SCREEN)
    object DifferenceInfoScreen : A1cScreen(ScreenViewName.A1C_DIFFERENCE_INFO_SCREEN)
    object HistoryScreen : A1cScreen(ScreenViewName.A1C_HISTORY_SCREEN)
    object NoDataScreen : A1cScreen(ScreenViewName.A1C_NO_DATA_SCREEN)
    object AddNewA1cScreen : A1cScreen(ScreenViewName.ADD_NEW_A1C_SCREEN)
}
