package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Registration screen views pair the fixed ScreenName.REGISTRATION with a per-screen ScreenName2.
 * They are built from just these two names.
 */
sealed class RegistrationScreenEvent(
    screenName: ScreenName2
) : ScreenViewEvent(
    ScreenName.REGISTRATION,
    screenName
) {
    object ClinicCodeConfirmationScreen :
        RegistrationScreenEvent(ScreenName2.CLINIC_CODE_CONFIRMATION)
    object TermsOfUseScreen : RegistrationScreenEvent(ScreenName2.TERMS_OF_USE)
    object ClinicCodeInfoScreen : RegistrationScreenEvent(ScreenName2.CLINIC_CODE_INFO)
    object TellUsAboutYourselfScreen : RegistrationScreenEvent(ScreenName2.TELL_US_ABOUT_YOURSELF)
    object TellUsAboutYourDependentScreen :
        RegistrationScreenEvent(ScreenName2.TELL_US_ABOUT_YOUR_DEPENDENT)
    object PrivacyPolicyScreen : RegistrationScreenEvent(ScreenName2.PRIVACY_POLICY)
    object AccountSignupScreen : RegistrationScreenEvent(ScreenName2.ACCOUNT_SIGNUP)
    object GuardianAccountSignUpScreen : RegistrationScreenEvent (ScreenName2.GUARDIAN_ACCOUNT_SIGN_UP)
    object MarketingOptInScreen : RegistrationScreenEvent(ScreenName2.MARKETING_OPT_IN)
}
