/*
 * Defines the fixed set of analytics actions logged under ScreenName.EMANCIPATION. Each case is a
 * singleton object that hands BaseEvent the screen name, the string from its AnalyticsEvent's
 * eventName, and an EventAttributes that keeps its defaults unless the case supplies a pair.
 * Because the class is sealed, a when over its cases can be exhaustive.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

sealed class EmancipationEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.EMANCIPATION,
    eventNames.eventName,
    eventAttribute
) {

    object ViewTermsOfUseContent : EmancipationEvent(AnalyticsEvent.VIEW_TERMS_OF_USE_CONTENT)

    /**
     * MarketingOptInAgree and MarketingOptInCancel send the same MARKETING_OPTIN_PREFERENCE name
     * and differ only in the CONSENT attribute's label, so they can only be told apart by that
     * value.
     */
    object MarketingOptInAgree : EmancipationEvent(
        AnalyticsEvent.MARKETING_OPTIN_PREFERENCE,
        eventAttribute = EventAttributes(
            PreferenceKey.CONSENT to ResponseOption.AGREE.label
        )
    )

    object MarketingOptInCancel : EmancipationEvent(
        AnalyticsEvent.MARKETING_OPTIN_PREFERENCE,
        eventAttribute = EventAttributes(
            PreferenceKey.CONSENT to ResponseOption.CANCEL.label
        )
    )

    object EmailInUseEmancipation : EmancipationEvent(AnalyticsEvent.EMAIL_ALREADY_IN_USE_EMANCIPATION)

    object ViewPrivacyPolicyContent :
        EmancipationEvent(AnalyticsEvent.VIEW_PRIVACY_POLICY_CONTENT)

    object ViewOptinContent : EmancipationEvent(AnalyticsEvent.VIEW_OPTIN_CONTENT)

    object DependentEmancipationContinue :
        EmancipationEvent(AnalyticsEvent.DEPENDENT_EMANCIPATION_CONTINUE)
}
