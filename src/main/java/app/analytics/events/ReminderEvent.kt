/*
 * Defines reminder actions logged under ScreenName.REMINDERS, each case a singleton passing
 * BaseEvent the screen name, its AnalyticsEvent's eventName string and attributes. The save,
 * delete and title cases carry none, while the preference and notification popup cases pass
 * EventAttributes positionally, so their STATUS pair lands in attributeOne.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

sealed class ReminderEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.REMINDERS,
    eventNames.eventName,
    eventAttribute
) {
    object SaveReminder :
        ReminderEvent(
            AnalyticsEvent.SAVE_REMINDER
        )

    object DeleteReminder :
        ReminderEvent(
            AnalyticsEvent.DELETE_REMINDER
        )

    object SaveNewReminderTitle :
        ReminderEvent(
            AnalyticsEvent.SAVE_NEW_REMINDER_TITLE
        )

    /**
     * BgRemindersPreferenceOn and BgRemindersPreferenceOff share BG_REMINDERS_PREFERENCE; the ON
     * or OFF label is the only difference between them.
     */
    object BgRemindersPreferenceOn : ReminderEvent(
        AnalyticsEvent.BG_REMINDERS_PREFERENCE,
        EventAttributes(
            PreferenceKey.STATUS to ResponseOption.ON.label
        )
    )

    object BgRemindersPreferenceOff : ReminderEvent(
        AnalyticsEvent.BG_REMINDERS_PREFERENCE,
        EventAttributes(
            PreferenceKey.STATUS to ResponseOption.OFF.label
        )
    )

    /**
     * Both popup cases send DISPLAY_NOTIFICATIONS_DISABLED_POPUP; the STATUS label, CANCEL or
     * REDIRECT, records the chosen response.
     */
    object NotificationsDisabledCancel : ReminderEvent(
        AnalyticsEvent.DISPLAY_NOTIFICATIONS_DISABLED_POPUP,
        EventAttributes(
            PreferenceKey.STATUS to ResponseOption.CANCEL.label
        )
    )

    object NotificationsDisabledRedirect : ReminderEvent(
        AnalyticsEvent.DISPLAY_NOTIFICATIONS_DISABLED_POPUP,
        EventAttributes(
            PreferenceKey.STATUS to ResponseOption.REDIRECT.label
        )
    )
}
