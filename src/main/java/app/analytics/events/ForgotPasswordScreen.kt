/*
 * Reports the forgot-password view under ScreenName.LOGIN by extending LoginScreen.
 */
package app.analytics.events

import analytics.constants.ScreenViewName

object ForgotPasswordScreen: LoginScreen(screenName = ScreenViewName.FORGOT_PASSWORD)
