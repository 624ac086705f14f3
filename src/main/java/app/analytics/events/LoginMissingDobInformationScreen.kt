package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Uses the same ScreenName as MissingDobInformationEvent, pairing this view with its actions.
 */
sealed class LoginMissingDobInformationScreen(screenName: ScreenName2) :
    ScreenViewEvent(analytics.constants.ScreenName.LOGIN_MISSING_DOB_INFORMATION, screenName) {
    object LoginMissingDobInformationScreenView: LoginMissingDobInformationScreen(screenName = ScreenName2.LOGIN_MISSING_DOB_INFORMATION_SCREEN)
}
