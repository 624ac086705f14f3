/*
 * One screen-view event, reported under ScreenName.LOGIN_MISSING_DOB_INFORMATION with the
 * LOGIN_MISSING_DOB_INFORMATION_SCREEN view name.
 */
package app.analytics.events

import analytics.constants.ScreenViewName

sealed class LoginMissingDobInformationScreen(screenName: ScreenViewName) :
    ScreenViewEvent(analytics.constants.ScreenName.LOGIN_MISSING_DOB_INFORMATION, screenName) {
    /**
     * The view name carries a _SCREEN suffix the screen name lacks.
     */
    object LoginMissingDobInformationScreenView: LoginMissingDobInformationScreen(screenName = ScreenViewName.LOGIN_MISSING_DOB_INFORMATION_SCREEN)
}
