package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * The private constructor keeps subclasses to these objects. The argument goes to screenName2 and
 * names the sub-screen, while the top-level screen always stays EVENT_LOGGING.
 */
sealed class EventScreen private constructor(screenName: ScreenName2):
    ScreenViewEvent(ScreenName.EVENT_LOGGING, screenName){

        object AddEventScreen : EventScreen(
            screenName = ScreenName2.ADD_EVENT_SCREEN)

        object EditInsulinEventScreen : EventScreen(
            screenName = ScreenName2.EDIT_INSULIN_EVENT_SCREEN)

        object EditCarbsEventScreen : EventScreen(
            screenName = ScreenName2.EDIT_CARBS_EVENT_SCREEN)

        object EditBgEventScreen : EventScreen(
            screenName = ScreenName2.EDIT_BG_EVENT_SCREEN)

        object EditActivityEventScreen : EventScreen(
            screenName = ScreenName2.EDIT_ACTIVITY_EVENT_SCREEN)
}
