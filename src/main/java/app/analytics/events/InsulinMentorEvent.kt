/*
 * Gives each insulin mentor analytics event a fixed singleton. The screen is always
 * ScreenName.INSULIN_MENTOR, and the event name comes from the eventName of the passed
 * AnalyticsEvent entry.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * Every object here relies on the default, which is evaluated once when that object initializes,
 * so each object keeps the same attributes on every use.
 */
sealed class InsulinMentorEvent(eventNames: AnalyticsEvent,eventAttribute: EventAttributes = EventAttributes()) :
    BaseEvent(
        ScreenName.INSULIN_MENTOR,
        eventNames.eventName,
        eventAttribute,
    ) {

    /**
     * The object name and the AnalyticsEvent entry it passes differ; the entry alone decides the
     * event name.
     */
    object ViewHistoricalPriveRoEvent :
        InsulinMentorEvent(
            AnalyticsEvent.VIEW_HISTORICAL_INSULIN_CALCULATOR,
        )

    object AddInsulinCarbInsulinMentorEvent :
        InsulinMentorEvent(
            AnalyticsEvent.ADD_INSULIN_CARB_INSULIN_MENTOR,
        )

    object RemoveInsulinCarbInsulinMentorEvent :
        InsulinMentorEvent(
            AnalyticsEvent.REMOVE_INSULIN_CARB_INSULIN_MENTOR,
        )

    object SaveEditPriveRoSettingsEvent :
        InsulinMentorEvent(
            AnalyticsEvent.SAVE_EDIT_INSULIN_CALCULATOR_SETTINGS,
        )

    object SaveInsulinMentorCalculationEvent :
        InsulinMentorEvent(
            AnalyticsEvent.SAVE_INSULIN_MENTOR_CALCULATION,
        )

    object SaveInsulinDoseEvent :
        InsulinMentorEvent(
            AnalyticsEvent.SAVE_INSULIN_DOSE,
        )

    object AdjustBolusHistoricalInsulinEvent :
        InsulinMentorEvent(
            AnalyticsEvent.ADJUST_BOLUS_HISTORICAL_INSULIN,
        )
}
