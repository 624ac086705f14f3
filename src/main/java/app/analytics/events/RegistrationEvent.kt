/*
 * Defines the analytics actions logged under ScreenName.REGISTRATION, covering account sign-up,
 * clinic code connection, touch ID, consent and age restriction popups. Every case is a singleton
 * that passes BaseEvent the screen name, its AnalyticsEvent's eventName string and an
 * EventAttributes. Several cases reuse one AnalyticsEvent and are separated only by a STATUS or
 * CONSENT attribute. Names such as VIEW_TERMS_OF_USE_CONTENT also appear in EmancipationEvent,
 * where only the screen name differs.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

sealed class RegistrationEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.REGISTRATION,
    eventNames.eventName,
    eventAttribute
) {
    object AccountSignupContinue : RegistrationEvent(AnalyticsEvent.ACCOUNT_SIGNUP_CONTINUE)

    object AccountSignupBack : RegistrationEvent(AnalyticsEvent.ACCOUNT_SIGNUP_BACK)

    object AddClinicCancel : RegistrationEvent(AnalyticsEvent.ADD_CLINIC_CANCEL)

    object ViewClinicCodeOverlay : RegistrationEvent(AnalyticsEvent.VIEW_CLINIC_CODE_OVERLAY)

    object ViewTermsOfUseContent : RegistrationEvent(AnalyticsEvent.VIEW_TERMS_OF_USE_CONTENT)

    /**
     * EnableTouchIdOff and EnableTouchIdOn both send ENABLE_TOUCH_ID; the STATUS label, OFF or ON,
     * carries the chosen setting, so the event name alone does not tell the two apart.
     */
    object EnableTouchIdOff : RegistrationEvent(
        AnalyticsEvent.ENABLE_TOUCH_ID,
        eventAttribute = EventAttributes(
            PreferenceKey.STATUS to ResponseOption.OFF.label
        )
    )

    object EnableTouchIdOn : RegistrationEvent(
        AnalyticsEvent.ENABLE_TOUCH_ID,
        eventAttribute = EventAttributes(
            PreferenceKey.STATUS to ResponseOption.ON.label
        )
    )

    /**
     * Unlike the touch ID cases, this sends ENABLE_KEEP_LOGGED_IN with no STATUS attribute, so it
     * records the action but not an on or off value.
     */
    object EnableKeepLoggedIn : RegistrationEvent(AnalyticsEvent.ENABLE_KEEP_LOGGED_IN)

    /**
     * ClinicCodeNotFound and ClinicCodeFound share CLINIC_CODE_CONNECTION and carry the result in
     * the STATUS label, while skipping the step uses its own event name.
     */
    object ClinicCodeNotFound : RegistrationEvent(
        AnalyticsEvent.CLINIC_CODE_CONNECTION,
        eventAttribute = EventAttributes(
            PreferenceKey.STATUS to ResponseOption.NOT_FOUND.label
        )
    )

    object ClinicCodeFound : RegistrationEvent(
        AnalyticsEvent.CLINIC_CODE_CONNECTION,
        eventAttribute = EventAttributes(
            PreferenceKey.STATUS to ResponseOption.FOUND.label
        )
    )

    object SkipClinicCodeConnection : RegistrationEvent(AnalyticsEvent.SKIP_CLINIC_CODE_CONNECTION)

    object ViewPrivacyPolicyContent :
        RegistrationEvent(AnalyticsEvent.VIEW_PRIVACY_POLICY_CONTENT)

    object ViewOptinContent : RegistrationEvent(AnalyticsEvent.VIEW_OPTIN_CONTENT)

    /**
     * This event, DalraNiaAgeRestrictionPopup and AgeRestrictionPopupSignupDependent each
     * send a separate event name, so popup counts are split across three names.
     */
    object AgeRestrictionPopup : RegistrationEvent(AnalyticsEvent.AGE_RESTRICTION_POPUP)

    /**
     * DalraNiaComplete sends GUARDIAN_SIGNUP_COMPLETE, so the object name and the logged event
     * name differ; trace it by the AnalyticsEvent constant.
     */
    object DalraNiaComplete : RegistrationEvent(AnalyticsEvent.GUARDIAN_SIGNUP_COMPLETE)

    object PatientSignupComplete : RegistrationEvent(AnalyticsEvent.PATIENT_SIGNUP_COMPLETE)

    /**
     * Same MARKETING_OPTIN_PREFERENCE name and CONSENT attribute as the EmancipationEvent pair;
     * only the screen name separates registration consent from emancipation consent.
     */
    object MarketingOptInAgree : RegistrationEvent(
        AnalyticsEvent.MARKETING_OPTIN_PREFERENCE,
        eventAttribute = EventAttributes(
            PreferenceKey.CONSENT to ResponseOption.AGREE.label
        )
    )

    object MarketingOptInCancel : RegistrationEvent(
        AnalyticsEvent.MARKETING_OPTIN_PREFERENCE,
        eventAttribute = EventAttributes(
            PreferenceKey.CONSENT to ResponseOption.CANCEL.label
        )
    )

    object TellUsAboutYourselfBack : RegistrationEvent(AnalyticsEvent.TELL_US_ABOUT_YOURSELF_BACK)
    object YourDependentsInfoBack : RegistrationEvent(AnalyticsEvent.YOUR_DEPENDENTS_INFO_BACK)

    object AccountSignupLogin : RegistrationEvent(AnalyticsEvent.ACCOUNT_SIGNUP_LOGIN)
    object SignupEmailInUseError : RegistrationEvent(AnalyticsEvent.SIGNUP_EMAIL_IN_USE_ERROR)
    object SignupGuardianAccountBack : RegistrationEvent(AnalyticsEvent.SIGNUP_GUARDIAN_ACCOUNT_BACK)
    object SignupGuardianAccountContinue : RegistrationEvent(AnalyticsEvent.SIGNUP_GUARDIAN_ACCOUNT_CONTINUE)
    object DalraNiaAgeRestrictionPopup :
        RegistrationEvent(AnalyticsEvent.GUARDIAN_SIGNUP_AGE_RESTRICTION_POPUP)
    object AgeRestrictionPopupSignupDependent :
        RegistrationEvent(AnalyticsEvent.AGE_RESTRICTION_POPUP_SIGNUP_DEPENDENT)

}
