package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * The private constructor limits subclasses to the objects nested here. Each one's argument
 * is the ScreenViewName under the fixed SETTINGS screen.
 */
sealed class SettingsScreen private constructor(screenName: ScreenViewName):
    ScreenViewEvent(ScreenName.SETTINGS, screenName){

    object UserSettingsScreen : SettingsScreen(
        screenName = ScreenViewName.USER_SETTINGS_SCREEN)

    object SystemSettingsScreen : SettingsScreen(
        screenName = ScreenViewName.SYSTEM_SETTINGS_SCREEN)

    object GoalTrackerInfoScreen: SettingsScreen(
        screenName = ScreenViewName.SETTINGS_GOAL_TRACKER_INFO_SCREEN)

    object EventTagsInfoScreen: SettingsScreen(
        screenName = ScreenViewName.SETTINGS_EVENT_TAGS_INFO_SCREEN)
}
