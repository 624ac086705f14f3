package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Reminder screen views pair ScreenName.REMINDERS with a ScreenName2. They are separate from the
 * ReminderEvent actions.
 */
sealed class ReminderScreenEvent(
    screenName: ScreenName2
) : ScreenViewEvent(
    ScreenName.REMINDERS,
    screenName
) {

    object ChooseRemindersScreen : ReminderScreenEvent(ScreenName2.CHOOSE_REMINDERS_SCREEN)

    object AddReminderScreen : ReminderScreenEvent(ScreenName2.ADD_REMINDER_SCREEN)

    object SetReminderScreen : ReminderScreenEvent(ScreenName2.SET_REMINDER_SCREEN)

    object ReminderDetailsScreen : ReminderScreenEvent(ScreenName2.REMINDER_DETAILS_SCREEN)

    object MyRemindersScreen : ReminderScreenEvent(ScreenName2.MY_REMINDERS_SCREEN)
}
