/*
 * Declares the two CONTACT_US screen views, main and in-app help, as singletons that pass their
 * ScreenViewName upward.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class ContactUsScreens(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.CONTACT_US, screenName) {

    object ContactUsMainScreen : ContactUsScreens(ScreenViewName.CONTACT_US_SCREEN)

    object InAppHelpScreen : ContactUsScreens(ScreenViewName.IN_APP_HELP_SCREEN)
}
