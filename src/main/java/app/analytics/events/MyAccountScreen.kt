/*
 * Names the screen views of the account area, each tied to the MY_ACCOUNT screen name and a
 * ScreenViewName. Being singletons, each screen maps to exactly one object.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class MyAccountScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.MY_ACCOUNT, screenName) {

    object MyAccountMainScreen : MyAccountScreen(ScreenViewName.MY_ACCOUNT_SCREEN)

    object MyAccountEditDetailsScreen : MyAccountScreen(ScreenViewName.MY_ACCOUNT_EDIT_DETAILS_SCREEN)

    object DeleteAccountScreen : MyAccountScreen(ScreenViewName.DELETE_ACCOUNT_SCREEN)

    object ChangePasswordAccountScreen : MyAccountScreen(ScreenViewName.CHANGE_PASSWORD_ACCOUNT_SCREEN)

}
