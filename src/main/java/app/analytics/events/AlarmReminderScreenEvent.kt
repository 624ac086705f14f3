package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Screen views under the ALARM_REMINDER_PERMISSION category. Screen name and class come from the
 * ScreenName2 entry.
 */
sealed class AlarmReminderScreenEvent(screenName: ScreenName2) :
    ScreenViewEvent(
        ScreenName.ALARM_REMINDER_PERMISSION,
        screenName
    ) {
    object AlarmReminderOverlayScreen : AlarmReminderScreenEvent(
        screenName = ScreenName2.ALARM_REMINDER_OVERLAY_SCREEN
    )
}
