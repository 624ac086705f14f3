/*
 * Login-flow screen-view events, all reported under ScreenName.LOGIN and separated only by
 * ScreenViewName.
 */
package app.analytics.events

import analytics.constants.ScreenViewName

/**
 * ForgotPasswordScreen extends this from its own file too.
 */
sealed class LoginScreen(screenName: ScreenViewName) :
    ScreenViewEvent(analytics.constants.ScreenName.LOGIN, screenName) {
    object LoginScreenView : LoginScreen(screenName = ScreenViewName.LOGIN)
    object LoginDecisionScreen : LoginScreen(screenName = ScreenViewName.LOGIN_DECISION)
    object GuardianAccountWithoutDependentScreen: LoginScreen(screenName = ScreenViewName.GUARDIAN_ACCOUNT_WITHOUT_DEPENDENT)
}
