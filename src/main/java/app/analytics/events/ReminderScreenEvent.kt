/*
 * Enumerates five reminder screens, covering choosing, adding, setting, viewing details and
 * listing reminders, as singletons that each give ScreenViewEvent the REMINDERS screen name and
 * one ScreenViewName. Being objects, each view event is one shared instance.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Reminder screen views pair ScreenName.REMINDERS with a ScreenViewName. They are separate from the
 * ReminderEvent actions.
 */
sealed class ReminderScreenEvent(
    screenName: ScreenViewName
) : ScreenViewEvent(
    ScreenName.REMINDERS,
    screenName
) {

    object ChooseRemindersScreen : ReminderScreenEvent(ScreenViewName.CHOOSE_REMINDERS_SCREEN)

    object AddReminderScreen : ReminderScreenEvent(ScreenViewName.ADD_REMINDER_SCREEN)

    object SetReminderScreen : ReminderScreenEvent(ScreenViewName.SET_REMINDER_SCREEN)

    object ReminderDetailsScreen : ReminderScreenEvent(ScreenViewName.REMINDER_DETAILS_SCREEN)

    object MyRemindersScreen : ReminderScreenEvent(ScreenViewName.MY_REMINDERS_SCREEN)
}
