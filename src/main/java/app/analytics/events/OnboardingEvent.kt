/*
 * Declares the onboarding events as singleton objects. Each one passes the ONBOARD channel, its
 * AnalyticsEvent's eventName and an EventAttributes up to BaseEvent. Two kinds of choice are
 * modelled in two ways. Consent and notification permission reuse one event name and record the
 * answer as an attribute value. Sign-up and back-navigation choices each get their own event name
 * with default attributes.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * OnboardingEvent is used to produce analytics events reported under the onboarding channel.
 */
sealed class OnboardingEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.ONBOARD,
    eventNames.eventName,
    eventAttribute
) {

    /**
     * Agree and cancel both report CONSENT_SELECTION under the CONSENT key. The only difference is
     * the label, ResponseOption.AGREE or CANCEL, so a new consent answer needs another object that
     * uses the same key.
     */
    object ConsentAgreeEvent :
        OnboardingEvent(
            AnalyticsEvent.CONSENT_SELECTION,
            eventAttribute = EventAttributes(
                Pair(
                    PreferenceKey.CONSENT, ResponseOption.AGREE.label
                )
            )
        )

    object ConsentCancelEvent :
        OnboardingEvent(
            AnalyticsEvent.CONSENT_SELECTION,
            eventAttribute = EventAttributes(
                Pair(
                    PreferenceKey.CONSENT, ResponseOption.CANCEL.label
                )
            )
        )

    /**
     * No attribute is passed here, so the default EventAttributes() is reported with the action.
     */
    object CountrySelectionEvent :
        OnboardingEvent(AnalyticsEvent.COUNTRY_SELECTION)

    object LogMeInDecisionEvent : OnboardingEvent(AnalyticsEvent.LOG_ME_IN_DECISION)

    object LoginSignupBackNavigationEvent :
        OnboardingEvent(AnalyticsEvent.LOGIN_SIGNUP_BACK_NAVIGATION)

    object MeterPairUomSelectionEvent : OnboardingEvent(AnalyticsEvent.METER_PAIR_UOM_SELECTION)

    /**
     * The three notification permission objects share NOTIFICATION_PERMISSION and differ only in
     * their STATUS label: ALLOW, DENIED or REDIRECT. Because one event name covers all three
     * outcomes, reports must read the STATUS attribute to tell them apart.
     */
    object NotificationPermissionAllowEvent :
        OnboardingEvent(
            AnalyticsEvent.NOTIFICATION_PERMISSION,
            EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.ALLOW.label))
        )

    object NotificationPermissionDeniedEvent :
        OnboardingEvent(
            AnalyticsEvent.NOTIFICATION_PERMISSION,
            EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.DENIED.label))
        )

    object NotificationPermissionRedirectEvent :
        OnboardingEvent(
            AnalyticsEvent.NOTIFICATION_PERMISSION,
            EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.REDIRECT.label))
        )

    object SignUpBackNavigationEvent :
        OnboardingEvent(AnalyticsEvent.SIGN_UP_BACK_NAVIGATION)

    object SignUpDecisionEvent :
        OnboardingEvent(AnalyticsEvent.SIGN_UP_DECISION)

    /**
     * The dependent and myself choices are separate event names with no attribute. This differs
     * from the consent answers, which share one name.
     */
    object SignUpDependentDecisionEvent : OnboardingEvent(AnalyticsEvent.SIGN_UP_DEPENDENT_DECISION)

    object SignUpMyselfDecisionEvent :
        OnboardingEvent(AnalyticsEvent.SIGN_UP_MYSELF_DECISION)

    object UomSelectionEvent :
        OnboardingEvent(AnalyticsEvent.UOM_SELECTION)
}
