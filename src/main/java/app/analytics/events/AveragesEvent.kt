/*
 * Defines the Averages screen's analytics events: the sealed base fixes ScreenName.AVERAGES, and
 * its one object reports the BG reading averages display.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

sealed class AveragesEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(ScreenName.AVERAGES, eventNames.eventName, eventAttribute) {

    object BgReadingAveragesDisplayEvent : AveragesEvent(
        AnalyticsEvent.DISPLAY_RANGES_BG_READING_AVERAGES
    )

}
