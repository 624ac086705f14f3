/*
 * Screen view events for the more menu and its apps list, both under the MORE_MENU category;
 * ScreenViewEvent builds their bundles.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class MoreMenuScreenEvent(screenName: ScreenViewName) :
    ScreenViewEvent(
        ScreenName.MORE_MENU,
        screenName
    ) {
    object MoreMenuScreen : MoreMenuScreenEvent(
        screenName = ScreenViewName.MORE_MENU
    )

    object MyOneTouchAppsScreen : MoreMenuScreenEvent(
        screenName = ScreenViewName.MY_ONE_TOUCH_APPS
    )
}
