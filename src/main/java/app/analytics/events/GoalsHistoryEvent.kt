/*
 * Defines goal-history analytics events. Each one is sent through BaseEvent under the
 * GOALS_HISTORY screen with the event's name string.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * Only the nested objects can call the private constructor. Attributes default to a no-argument
 * EventAttributes().
 */
sealed class GoalsHistoryEvent private constructor(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.GOALS_HISTORY,
    eventNames.eventName,
    eventAttribute
) {
    object GoalStepsHistoryInfo : GoalsHistoryEvent(eventNames = AnalyticsEvent.GOAL_STEPS_HISTORY_INFO)

}
