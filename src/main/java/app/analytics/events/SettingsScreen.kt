package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * The private constructor limits subclasses to the objects nested here. Each one's argument
 * becomes screenName2 under the fixed SETTINGS screen.
 */
sealed class SettingsScreen private constructor(screenName: ScreenName2):
    ScreenViewEvent(ScreenName.SETTINGS, screenName){

    object UserSettingsScreen : SettingsScreen(
        screenName = ScreenName2.USER_SETTINGS_SCREEN)

    object SystemSettingsScreen : SettingsScreen(
        screenName = ScreenName2.SYSTEM_SETTINGS_SCREEN)

    object GoalTrackerInfoScreen: SettingsScreen(
        screenName = ScreenName2.SETTINGS_GOAL_TRACKER_INFO_SCREEN)

    object EventTagsInfoScreen: SettingsScreen(
        screenName = ScreenName2.SETTINGS_EVENT_TAGS_INFO_SCREEN)
}
