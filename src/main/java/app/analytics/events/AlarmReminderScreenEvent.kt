package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Screen views under the ALARM_REMINDER_PERMISSION category. Screen name and class come from the
 * ScreenViewName entry.
 */
sealed class AlarmReminderScreenEvent(screenName: ScreenViewName) :
    ScreenViewEvent(
        ScreenName.ALARM_REMINDER_PERMISSION,
        screenName
    ) {
    object AlarmReminderOverlayScreen : AlarmReminderScreenEvent(
        screenName = ScreenViewName.ALARM_REMINDER_OVERLAY_SCREEN
    )
}
