/*
 * Defines the two analytics events for the alarm reminder permission prompt; both report under
 * ALARM_REMINDER_PERMISSION with the default EventAttributes() and differ only in event name.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

sealed class AlarmReminderPermissionEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.ALARM_REMINDER_PERMISSION,
    eventNames.eventName,
    eventAttribute
) {
    object AlarmReminderNotNow : AlarmReminderPermissionEvent(
        AnalyticsEvent.ALARM_REMINDER_NOT_NOW
    )

    object AlarmReminderSettings : AlarmReminderPermissionEvent(
        AnalyticsEvent.ALARM_REMINDER_SETTINGS
    )
}
