package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Uses the same ScreenName as MissingInformationEvent, pairing this view with its actions.
 */
sealed class LoginMissingInformationScreen(screenName: ScreenName2) :
    ScreenViewEvent(analytics.constants.ScreenName.LOGIN_MISSING_INFORMATION, screenName) {
    object LoginMissingInformationScreenView: LoginMissingInformationScreen(screenName = ScreenName2.LOGIN_MISSING_INFORMATION)
}
