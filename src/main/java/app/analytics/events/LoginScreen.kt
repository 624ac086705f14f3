package app.analytics.events

import analytics.constants.ScreenName2

/**
 * ForgotPasswordScreen in its own file is also a subclass, so LoginScreen has four views.
 */
sealed class LoginScreen(screenName: ScreenName2) :
    ScreenViewEvent(analytics.constants.ScreenName.LOGIN, screenName) {
    object LoginScreenView : LoginScreen(screenName = ScreenName2.LOGIN)
    object LoginDecisionScreen : LoginScreen(screenName = ScreenName2.LOGIN_DECISION)
    object GuardianAccountWithoutDependentScreen: LoginScreen(screenName = ScreenName2.GUARDIAN_ACCOUNT_WITHOUT_DEPENDENT)
}
