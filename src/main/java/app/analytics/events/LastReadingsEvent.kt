package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * Events associated with the last reading screen.
 *
 * @param eventNames the name of the event.
 * @param eventAttribute Attributes made for this [ScreenName.LAST_READINGS] event
 */
sealed class LastReadingsEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(ScreenName.LAST_READINGS, eventNames.eventName, eventAttribute) {

    // [Assign Event Tags] button click
    object AssignEventTagsEvent : LastReadingsEvent(AnalyticsEvent.ASSIGN_EVENT_TAGS)

    // [Assign Meal Tags] button click
    object AssignMealTagsEvent : LastReadingsEvent(AnalyticsEvent.ASSIGN_MEAL_TAGS)
}
