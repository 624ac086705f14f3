package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Subclasses share the COACHING_CHAT channel and differ only in their ScreenName2.
 */
sealed class CoachingChatScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.COACHING_CHAT, screenName) {

    object ChatIntroScreen : CoachingChatScreen(ScreenName2.CHAT_INTRO_SCREEN)

    object ChatWindowScreen : CoachingChatScreen(ScreenName2.CHAT_WINDOW_SCREEN)
}
