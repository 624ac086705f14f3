/*
 * Declares the pattern events as singletons. Each reports under the PATTERNS channel with its
 * AnalyticsEvent's eventName and the default EventAttributes().
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

sealed class PatternsEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.PATTERNS,
    eventNames.eventName,
    eventAttribute
) {

    object HighLowPatternDetailEvent : PatternsEvent(AnalyticsEvent.HIGH_LOW_PATTERN_DETAIL)
    object SaveEditBgPatternDetailsEvent : PatternsEvent(AnalyticsEvent.SAVE_EDIT_BG_PATTERN_DETAILS)
}
