/*
 * One screen-view event reported under ScreenName.LOGIN_MISSING_INFORMATION.
 */
package app.analytics.events

import analytics.constants.ScreenViewName

sealed class LoginMissingInformationScreen(screenName: ScreenViewName) :
    ScreenViewEvent(analytics.constants.ScreenName.LOGIN_MISSING_INFORMATION, screenName) {
    /**
     * Its view name is ScreenViewName.LOGIN_MISSING_INFORMATION, with no _SCREEN suffix.
     */
    object LoginMissingInformationScreenView: LoginMissingInformationScreen(screenName = ScreenViewName.LOGIN_MISSING_INFORMATION)
}
