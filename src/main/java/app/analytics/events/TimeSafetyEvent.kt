/*
 * Defines the time safety onboarding events as singletons. Each reports under
 * ScreenName.TIME_VARIATION_SAFETY_ON_BOARDING with the eventName of its AnalyticsEvent entry.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * All five objects use the default, so each holds one EventAttributes built when it initializes.
 * Objects take no arguments, so other attributes would need a new subclass.
 */
sealed class TimeSafetyEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) :
    BaseEvent(
        ScreenName.TIME_VARIATION_SAFETY_ON_BOARDING, eventNames.eventName,
        eventAttribute
    ) {

    object TimeVariationSafetyCompleteEvent :
        TimeSafetyEvent(
            AnalyticsEvent.TIME_VARIATION_SAFETY_COMPLETE
        )

    object TimeMismatchSafetyNotCompleteEvent :
        TimeSafetyEvent(
            AnalyticsEvent.TIME_MISMATCH_SAFETY_NOT_COMPLETE
        )

    object TimeSafetyCompleteMoreInfoEvent :
        TimeSafetyEvent(
            AnalyticsEvent.TIME_SAFETY_COMPLETE_MORE_INFO
        )

    object TimeSafetyNoFutureReadingPresentEvent :
        TimeSafetyEvent(
            AnalyticsEvent.TIME_SAFETY_NO_FUTURE_READING_PRESENT
        )

    object NoFutureReadingPresentInfoPopupEvent :
        TimeSafetyEvent(
            AnalyticsEvent.NO_FUTURE_READING_PRESENT_INFO_POPUP
        )
}
