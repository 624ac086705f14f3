package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * OnboardingScreen is used to produce screen view events that appear when the app is being onboarded.
 * The available Onboarding screens views that appear.
 */
sealed class OnboardingScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.ONBOARD, screenName) {

    /**
     * Each object is a singleton reused for every report. The channel is always ONBOARD, and only
     * the ScreenName2 value differs between screens.
     */
    object BgUomSelectionScreen : OnboardingScreen(ScreenName2.BG_UOM_SELECTION)

    object ConsentScreen : OnboardingScreen(ScreenName2.CONSENT)

    object CountrySelectionScreen : OnboardingScreen(ScreenName2.COUNTRY_SELECTION)

    object LoginOrSignupDecisionScreen :
        OnboardingScreen(ScreenName2.LOGIN_OR_SIGNUP_DECISION)

    object SignUpDecisionScreen : OnboardingScreen(ScreenName2.SIGN_UP_DECISION)
}
