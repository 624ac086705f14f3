package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Declared outside LoginScreen's body. As a sealed subclass it must stay in LoginScreen's package
 * and module.
 */
object ForgotPasswordScreen: LoginScreen(screenName = ScreenName2.FORGOT_PASSWORD)
