/*
 * Defines the Blood Sugar Mentor messages events as singleton objects. The sealed base tags each
 * one with ScreenName.BLOOD_SUGAR_MENTOR_MESSAGES and the event's name string, and none of the
 * four adds attributes, so each keeps the default EventAttributes().
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

sealed class BloodSugarMentorEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(ScreenName.BLOOD_SUGAR_MENTOR_MESSAGES, eventNames.eventName, eventAttribute) {

    object SetReminderMentorTipsEvent :
        BloodSugarMentorEvent(AnalyticsEvent.SET_REMINDER_MENTOR_TIPS)

    object ExpandRecurringPatternsEvent :
        BloodSugarMentorEvent(AnalyticsEvent.EXPAND_RECURRING_PATTERNS)

    object ViewPossibleCausesPatternsEvent :
        BloodSugarMentorEvent(AnalyticsEvent.VIEW_POSSIBLE_CAUSES_PATTERNS)

    object ViewPatternsEvent :
        BloodSugarMentorEvent(AnalyticsEvent.VIEW_PATTERNS)
}
