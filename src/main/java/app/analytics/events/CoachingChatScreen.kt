package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Subclasses share the COACHING_CHAT channel and differ only in their ScreenViewName.
 */
sealed class CoachingChatScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.COACHING_CHAT, screenName) {

    object ChatIntroScreen : CoachingChatScreen(ScreenViewName.CHAT_INTRO_SCREEN)

    object ChatWindowScreen : CoachingChatScreen(ScreenViewName.CHAT_WINDOW_SCREEN)
}
