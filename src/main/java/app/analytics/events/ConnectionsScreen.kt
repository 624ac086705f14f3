/*
 * Declares the screen views reported under the CONNECTIONS channel. Each singleton passes one
 * ScreenViewName to ScreenViewEvent.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class ConnectionsScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.CONNECTIONS, screenName) {

    object AddClinicConnectionScreen :
        ConnectionsScreen(ScreenViewName.ADD_CLINIC_CONNECTION_SCREEN)

    object ClinicCodeConfirmationScreen :
        ConnectionsScreen(ScreenViewName.CLINIC_CODE_CONFIRMATION_SCREEN)

    object CoachingChatActivationScreen :
        ConnectionsScreen(ScreenViewName.COACHING_CHAT_ACTIVATION_SCREEN)

    /**
     * The connections list is reported as CONNECTIONS_SCREEN, so the object name and the
     * ScreenViewName do not match word for word.
     */
    object ConnectionsListScreen :
        ConnectionsScreen(ScreenViewName.CONNECTIONS_SCREEN)

    object FitbitAuthLoginScreen :
        ConnectionsScreen(ScreenViewName.FITBIT_AUTH_LOGIN_SCREEN)
}
