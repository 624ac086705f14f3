package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Base for login-flow events, all reported under ScreenName.LOGIN. The string sent is the enum's
 * eventName, not the constant's name. Attributes default to empty, so plain taps carry only the
 * event name.
 */
sealed class LoginFlowEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()):
    BaseEvent(ScreenName.LOGIN, eventNames.eventName, eventAttribute) {

    /*
     *  LOGIN_WITH_PWD ( { success, fail}, { error type})                                                      -> ResponseOption
     *
     *  LOGIN_USING_TOUCHID                                                                                  -> Login with touch id
     *
     *  RESET_PWD_CONTINUE                                                                                   -> Password resent continue
     *
     *  CREATE_GUARDIAN_ACCOUNT_SELECTION                                                       -> User select creat account complete steps  ResponseOption  //Guardian_account_withoutdependent_screen
     *
     *  CONSENT_SELECTION { Agree/cancel}                                                                    -> Consent selection screen   ResponseOption
     *
     *   MARKETING_OPTIN_PREFERENCE ( { agree/cancel})                                                       -> On opt in screen user agree or cancel   ResponseOption
     *
     *   VIEW_PRIVACY_POLICY_CONTENT  ->                                                                      On opt in screen user select privacy policy
     *
     *   VIEW_OPTIN_CONTENT  ->                                                                               -> On opt in screen user select opt in content
     *
     *   VIEW_TERMS_OF_USE_CONTENT  ->                                                                        -> On opt in screen user select terms of use
     *
     *   SIGNUP_DEPENDENT_GUARDIAN_LOGIN --> On create account Guardian_account_withoutdependent_screen  You are already dependent of a Guardian account user select Log in to another Guardian account
     *
     *   DEPENDENT_ALREADY_EMANCIPATED --> On create account Guardian_account_withoutdependent_screen  event exist user emancipation enabled
     *
     *   LOGIN_SIGNUP_MYSELF --> Guardian account without dependent screen    LETS GET STARTED
     *
     *   LOGIN_SIGNUP_DEPENDENT --> Guardian account without dependent screen   add a dependent
     *
     *   PATIENT_LOGIN -> fragment progress f login selection
     *
     *   LOGIN_CONTINUE_DEPENDENTS_DATA -> fragment progress  login selection  login to dependent
     *
     *   LOGIN_CONTINUE_MY_OWN_DATA -> fragment progress  login selection  login to my data
     *
     */

    object LoginWithPasswordSuccess: LoginFlowEvent(AnalyticsEvent.LOGIN_WITH_PWD,
                                            EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.SUCCESS.label)))

    data class LoginWithPasswordError(private val error: String): LoginFlowEvent(AnalyticsEvent.LOGIN_WITH_PWD,
            EventAttributes(Pair(PreferenceKey.ERROR_TYPE, error),
                            Pair(PreferenceKey.STATUS, ResponseOption.FAILURE.label)))


    /**
     * Success and failure share LOGIN_USING_TOUCHID. Only the STATUS attribute's label tells them
     * apart, so both must keep the same key.
     */
    object LoginUsingTouchIdSuccess: LoginFlowEvent(AnalyticsEvent.LOGIN_USING_TOUCHID,
                    EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.SUCCESS.label)))

    object LoginUsingTouchIdFailure: LoginFlowEvent(AnalyticsEvent.LOGIN_USING_TOUCHID,
                        EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.FAILURE.label)))

    object ResetPasswordContinue: LoginFlowEvent(AnalyticsEvent.RESET_PWD_CONTINUE)

    /**
     * A cancel here is sent under STATUS with the CANCEL label, not FAILURE, so the outcome values
     * differ from the password and touch id events.
     */
    object CreateGuardianAccountSuccess: LoginFlowEvent(AnalyticsEvent.CREATE_GUARDIAN_ACCOUNT_SELECTION,
                            EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.SUCCESS.label)))

    object CreateGuardianAccountCancelSelected: LoginFlowEvent(AnalyticsEvent.CREATE_GUARDIAN_ACCOUNT_SELECTION,
                                        EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.CANCEL.label)))

    /**
     * Consent outcomes use the CONSENT key instead of STATUS, so anything reading these events
     * must look at CONSENT.
     */
    object ConsentAgreeSelected: LoginFlowEvent(AnalyticsEvent.CONSENT_SELECTION,
                                        EventAttributes(Pair(PreferenceKey.CONSENT, ResponseOption.AGREE.label)))

    object ConsentCancelSelected: LoginFlowEvent(AnalyticsEvent.CONSENT_SELECTION,
                                    EventAttributes(Pair(PreferenceKey.CONSENT, ResponseOption.CANCEL.label)))

    /**
     * Same CONSENT key and AGREE/CANCEL labels as the consent selection. Only the event name
     * separates marketing opt-in from terms consent.
     */
    object MarketingOptinAgree: LoginFlowEvent(AnalyticsEvent.MARKETING_OPTIN_PREFERENCE,
                                    EventAttributes(Pair(PreferenceKey.CONSENT, ResponseOption.AGREE.label)))

    object MarketingOptinCancel: LoginFlowEvent(AnalyticsEvent.MARKETING_OPTIN_PREFERENCE,
                                EventAttributes(Pair(PreferenceKey.CONSENT, ResponseOption.CANCEL.label)))

    /**
     * These carry no attributes. MissingInformationEvent reuses the same event names, so only the
     * ScreenName tells the two screens apart.
     */
    object ViewPrivacyPolicyContent: LoginFlowEvent(AnalyticsEvent.VIEW_PRIVACY_POLICY_CONTENT)

    object ViewOptinContent: LoginFlowEvent(AnalyticsEvent.VIEW_OPTIN_CONTENT)

    object ViewTermsOfUseContent: LoginFlowEvent(AnalyticsEvent.VIEW_TERMS_OF_USE_CONTENT)

    object SignupDependentGuardianLogin: LoginFlowEvent(AnalyticsEvent.SIGNUP_DEPENDENT_GUARDIAN_LOGIN)

    object DependentAlreadyEmancipated: LoginFlowEvent(AnalyticsEvent.DEPENDENT_ALREADY_EMANCIPATED)

    object LoginSignupMyself: LoginFlowEvent(AnalyticsEvent.LOGIN_SIGNUP_MYSELF)

    object LoginSignupDependent: LoginFlowEvent(AnalyticsEvent.LOGIN_SIGNUP_DEPENDENT)

    /**
     * Login-selection choices carry no attributes; the chosen path is encoded entirely in the
     * event name.
     */
    object PatientLogin: LoginFlowEvent(AnalyticsEvent.PATIENT_LOGIN)

    object LoginContinueDependentsData: LoginFlowEvent(AnalyticsEvent.LOGIN_CONTINUE_DEPENDENTS_DATA)

    object LoginContinueMyOwnData: LoginFlowEvent(AnalyticsEvent.LOGIN_CONTINUE_MY_OWN_DATA)

}
