/*
 * Lists the registration flow's screen views as singletons, each handing ScreenViewEvent
 * ScreenName.REGISTRATION and its own ScreenViewName. They record which screen was shown, while
 * the actions taken on those screens are logged separately by RegistrationEvent.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Registration screen views pair the fixed ScreenName.REGISTRATION with a per-screen ScreenViewName.
 * They are built from just these two names.
 */
sealed class RegistrationScreenEvent(
    screenName: ScreenViewName
) : ScreenViewEvent(
    ScreenName.REGISTRATION,
    screenName
) {
    object ClinicCodeConfirmationScreen :
        RegistrationScreenEvent(ScreenViewName.CLINIC_CODE_CONFIRMATION)
    object TermsOfUseScreen : RegistrationScreenEvent(ScreenViewName.TERMS_OF_USE)
    object ClinicCodeInfoScreen : RegistrationScreenEvent(ScreenViewName.CLINIC_CODE_INFO)
    object TellUsAboutYourselfScreen : RegistrationScreenEvent(ScreenViewName.TELL_US_ABOUT_YOURSELF)
    object TellUsAboutYourDependentScreen :
        RegistrationScreenEvent(ScreenViewName.TELL_US_ABOUT_YOUR_DEPENDENT)
    object PrivacyPolicyScreen : RegistrationScreenEvent(ScreenViewName.PRIVACY_POLICY)
    object AccountSignupScreen : RegistrationScreenEvent(ScreenViewName.ACCOUNT_SIGNUP)
    object GuardianAccountSignUpScreen : RegistrationScreenEvent (ScreenViewName.GUARDIAN_ACCOUNT_SIGN_UP)
    /**
     * MarketingOptInScreen is a screen view only; the consent choice itself is carried by
     * RegistrationEvent.MarketingOptInAgree or MarketingOptInCancel.
     */
    object MarketingOptInScreen : RegistrationScreenEvent(ScreenViewName.MARKETING_OPT_IN)
}
