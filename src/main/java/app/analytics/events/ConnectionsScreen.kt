package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * All subclasses report under CONNECTIONS. ConnectionsListScreen reports the CONNECTIONS_SCREEN
 * constant.
 */
sealed class ConnectionsScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.CONNECTIONS, screenName) {

    object AddClinicConnectionScreen :
        ConnectionsScreen(ScreenName2.ADD_CLINIC_CONNECTION_SCREEN)

    object ClinicCodeConfirmationScreen :
        ConnectionsScreen(ScreenName2.CLINIC_CODE_CONFIRMATION_SCREEN)

    object CoachingChatActivationScreen :
        ConnectionsScreen(ScreenName2.COACHING_CHAT_ACTIVATION_SCREEN)

    object ConnectionsListScreen :
        ConnectionsScreen(ScreenName2.CONNECTIONS_SCREEN)

    object FitbitAuthLoginScreen :
        ConnectionsScreen(ScreenName2.FITBIT_AUTH_LOGIN_SCREEN)
}
