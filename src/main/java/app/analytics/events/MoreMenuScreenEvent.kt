package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Screen views under the same MORE_MENU category as MoreMenuEvent. They differ by the
 * "screen_view" name and the screen params.
 */
sealed class MoreMenuScreenEvent(screenName: ScreenName2) :
    ScreenViewEvent(
        ScreenName.MORE_MENU,
        screenName
    ) {
    object MoreMenuScreen : MoreMenuScreenEvent(
        screenName = ScreenName2.MORE_MENU
    )

    object MyOneTouchAppsScreen : MoreMenuScreenEvent(
        screenName = ScreenName2.MY_ONE_TOUCH_APPS
    )
}
