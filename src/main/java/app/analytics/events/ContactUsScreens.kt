package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * All subclasses report under the CONTACT_US channel and vary only the screen.
 */
sealed class ContactUsScreens(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.CONTACT_US, screenName) {

    object ContactUsMainScreen : ContactUsScreens(ScreenName2.CONTACT_US_SCREEN)

    object InAppHelpScreen : ContactUsScreens(ScreenName2.IN_APP_HELP_SCREEN)
}
