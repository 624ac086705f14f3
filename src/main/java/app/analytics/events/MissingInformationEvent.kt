package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * The two view events reuse the same AnalyticsEvent names as LoginFlowEvent. They are kept apart only
 * by the LOGIN_MISSING_INFORMATION screen name, so that screen name must not be changed to LOGIN.
 */
sealed class MissingInformationEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) :
    BaseEvent(ScreenName.LOGIN_MISSING_INFORMATION, eventNames.eventName, eventAttribute) {

    /*
    * Viewed terms of use or privacy policy content     -> VIEW_TERMS_OF_USE_CONTENT and VIEW_PRIVACY_POLICY_CONTENT
    */

    object MissingInfoViewTermsOfUseContent : MissingInformationEvent(AnalyticsEvent.VIEW_TERMS_OF_USE_CONTENT)

    object MissingInfoViewPrivacyPolicyContent : MissingInformationEvent(AnalyticsEvent.VIEW_PRIVACY_POLICY_CONTENT)

    object AddMissingInfoContinue : MissingInformationEvent(AnalyticsEvent.ADD_MISSING_INFO_CONTINUE)
}
