/*
 * The single action event here, MissingDobContinue, is sent under
 * ScreenName.LOGIN_MISSING_DOB_INFORMATION with the default EventAttributes().
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * This matches the screen name that LoginMissingDobInformationScreen reports its view under.
 */
sealed class MissingDobInformationEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) :
    BaseEvent(ScreenName.LOGIN_MISSING_DOB_INFORMATION, eventNames.eventName, eventAttribute) {

    /*
    * Continue with missing date of birth information     -> MISSING_DOB_CONTINUE
    */

    object MissingDobContinue : MissingDobInformationEvent(AnalyticsEvent.MISSING_DOB_CONTINUE)
}
