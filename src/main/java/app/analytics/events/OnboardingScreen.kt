package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * OnboardingScreen is used to produce screen view events that appear when the app is being onboarded.
 * The available Onboarding screens views that appear.
 */
sealed class OnboardingScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.ONBOARD, screenName) {

    /**
     * Each object is a singleton reused for every report. The channel is always ONBOARD, and only
     * the ScreenViewName value differs between screens.
     */
    object BgUomSelectionScreen : OnboardingScreen(ScreenViewName.BG_UOM_SELECTION)

    object ConsentScreen : OnboardingScreen(ScreenViewName.CONSENT)

    object CountrySelectionScreen : OnboardingScreen(ScreenViewName.COUNTRY_SELECTION)

    object LoginOrSignupDecisionScreen :
        OnboardingScreen(ScreenViewName.LOGIN_OR_SIGNUP_DECISION)

    object SignUpDecisionScreen : OnboardingScreen(ScreenViewName.SIGN_UP_DECISION)
}
