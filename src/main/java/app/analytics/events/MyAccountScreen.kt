package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Every view here is reported under the MY_ACCOUNT screen name, and each object supplies its own
 * view name.
 */
sealed class MyAccountScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.MY_ACCOUNT, screenName) {

    object MyAccountMainScreen : MyAccountScreen(ScreenName2.MY_ACCOUNT_SCREEN)

    object MyAccountEditDetailsScreen : MyAccountScreen(ScreenName2.MY_ACCOUNT_EDIT_DETAILS_SCREEN)

    object DeleteAccountScreen : MyAccountScreen(ScreenName2.DELETE_ACCOUNT_SCREEN)

    object ChangePasswordAccountScreen : MyAccountScreen(ScreenName2.CHANGE_PASSWORD_ACCOUNT_SCREEN)

}
