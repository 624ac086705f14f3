/*
 * Logs push notification actions under ScreenName.PUSH_NOTIFICATION; the one case, for opening the
 * app, passes BaseEvent its event name string and a default EventAttributes.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

sealed class PushNotificationEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.PUSH_NOTIFICATION,
    eventNames.eventName,
    eventAttribute
) {
    object PushNotificationOpenApp :
        PushNotificationEvent(
            AnalyticsEvent.PUSH_NOTIFICATION_OPEN_APP)
}
