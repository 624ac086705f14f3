/*
 * Click events for the more menu's terms of use and privacy policy links, sent under MORE_MENU
 * with the default EventAttributes().
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

sealed class MoreMenuEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) : BaseEvent(
    ScreenName.MORE_MENU, eventNames.eventName,
    eventAttribute
) {
    object ViewTermsOfUseFromMoreMenu : MoreMenuEvent(AnalyticsEvent.VIEW_TERMS_OF_USE_FROM_MORE_MENU)

    object ViewPrivacyPolicyFromMoreMenu : MoreMenuEvent(AnalyticsEvent.VIEW_PRIVACY_POLICY_FROM_MORE_MENU)
}
