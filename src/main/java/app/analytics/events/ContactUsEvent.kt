/*
 * Declares the contact-us events as singleton objects. Each one gives BaseEvent the CONTACT_US
 * channel and the eventName of its AnalyticsEvent.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * ContactUsEvent is used to produce analytics events reported under the contact us channel.
 */
sealed class ContactUsEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.CONTACT_US,
    eventNames.eventName,
    eventAttribute
) {
    /**
     * The failure and success objects both report CONTACT_US_OPEN_CHAT. They can be told apart
     * only by the STATUS attribute, whose value is ResponseOption.FAILURE.label here and
     * ResponseOption.SUCCESS.label in the next object. Any new outcome needs its own object with
     * another STATUS value.
     */
    object ContactUsOpenChatFailureEvent :
        ContactUsEvent(
            AnalyticsEvent.CONTACT_US_OPEN_CHAT,
            EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.FAILURE.label))
        )

    object ContactUsOpenChatSuccessEvent :
        ContactUsEvent(
            AnalyticsEvent.CONTACT_US_OPEN_CHAT,
            EventAttributes(Pair(PreferenceKey.STATUS, ResponseOption.SUCCESS.label))
        )

    /**
     * Rate-app and help-topic events carry the default EventAttributes().
     */
    object ContactUsRateAppEvent : ContactUsEvent(AnalyticsEvent.CONTACT_US_RATE_APP)

    object ViewHelpTopicEvent : ContactUsEvent(AnalyticsEvent.VIEW_HELP_TOPIC)
}
