package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * All A1c events are attribute-free singletons under ScreenName.A1C, so no measurement value or
 * outcome is sent. To add one, pass EventAttributes through the constructor as LoginFlowEvent does.
 * The two help-file events use separate names so the comparator and ninety-day entry points can be
 * counted apart.
 */
sealed class A1cEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) :
    BaseEvent(ScreenName.A1C, eventNames.eventName, eventAttribute) {
    /*
     * View a1c history.                             -> VIEW_A1C_HISTORY
     */
    object ViewA1cHistory : A1cEvent(AnalyticsEvent.VIEW_A1C_HISTORY)
    /*
     * Save a1c measurement.                         -> SAVE_ADD_NEW_A1C
     */
    object SaveAddNewA1c : A1cEvent(AnalyticsEvent.SAVE_ADD_NEW_A1C)
    /*
     * Close Add New A1c screen                 -> CLOSE_ADD_NEW_A1C
     */
    object CloseAddNewA1c : A1cEvent(AnalyticsEvent.CLOSE_ADD_NEW_A1C)
    /*
     * Click the Add New A1c comparator.                             -> ADD_NEW_A1C_COMPARATOR
     */
    object AddNewA1cComparator : A1cEvent(AnalyticsEvent.ADD_NEW_A1C_COMPARATOR)
    /*
     * Open help file on add A1c screen.      ->  OPEN_HELP_FILE_A1C_COMPARATOR
     */
    object OpenHelpFileA1cComparator : A1cEvent(AnalyticsEvent.OPEN_HELP_FILE_A1C_COMPARATOR)
    /*
     * Confirm deleting an A1C result from table/history view                    -> DELETE_A1C_CONFIRMATION
     */
    object DeleteA1cConfirmation : A1cEvent(AnalyticsEvent.DELETE_A1C_CONFIRMATION)

    /*
     * Click Read More about A1C values beyond graph limits.                    -> DISPLAY_A1C_OUTSIDE_GRAPH_VALUE
     */
    object DisplayA1cOutsideGraphValue : A1cEvent(AnalyticsEvent.DISPLAY_A1C_OUTSIDE_GRAPH_VALUE)
    /*
     * Click last question mark for help file on A1c screen      ->  OPEN_HELP_FILE_A1C_90DAYS
     */
    object OpenHelpFileA1c90Days : A1cEvent(AnalyticsEvent.OPEN_HELP_FILE_A1C_90DAYS)
}
