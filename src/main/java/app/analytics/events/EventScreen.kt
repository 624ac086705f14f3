package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * The private constructor keeps subclasses to these objects. The argument is the ScreenViewName
 * that names the sub-screen, while the top-level screen always stays EVENT_LOGGING.
 */
sealed class EventScreen private constructor(screenName: ScreenViewName):
    ScreenViewEvent(ScreenName.EVENT_LOGGING, screenName){

        object AddEventScreen : EventScreen(
            screenName = ScreenViewName.ADD_EVENT_SCREEN)

        object EditInsulinEventScreen : EventScreen(
            screenName = ScreenViewName.EDIT_INSULIN_EVENT_SCREEN)

        object EditCarbsEventScreen : EventScreen(
            screenName = ScreenViewName.EDIT_CARBS_EVENT_SCREEN)

        object EditBgEventScreen : EventScreen(
            screenName = ScreenViewName.EDIT_BG_EVENT_SCREEN)

        object EditActivityEventScreen : EventScreen(
            screenName = ScreenViewName.EDIT_ACTIVITY_EVENT_SCREEN)
}
