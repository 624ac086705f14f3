/*
 * Logs connection errors under ScreenName.ERRORS; its one case passes BaseEvent the event name
 * string and a default EventAttributes.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

sealed class ErrorEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.ERRORS,
    eventNames.eventName,
    eventAttribute
) {
    object InternetConnectionError : ErrorEvent(AnalyticsEvent.ERROR_INTERNET_CONNECTION)
}
