package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Logbook Events. Covers the following screens: [ScreenName.LOGBOOK].
 *
 * @param eventNames the name of the event
 * @param eventAttribute Attributes made for this [ScreenName.LOGBOOK] event
 */
sealed class LogbookEvent (
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes
) : BaseEvent(ScreenName.LOGBOOK, eventNames.eventName, eventAttribute) {

    /**
     * Event to track adding activity data from Event Details bottom sheet.
     */
    object AddActivityFromDetails : LogbookEvent(
        AnalyticsEvent.ADD_EVENT_FROM_EVENT_DETAILS,
        EventAttributes(
            Pair(PreferenceKey.HEALTH_DATA_TYPE, ResponseOption.ACTIVITY.label)
        )
    )

    /**
     * Event to track adding glucose data from Event Details bottom sheet.
     */
    object AddGlucoseFromDetails : LogbookEvent(
        AnalyticsEvent.ADD_EVENT_FROM_EVENT_DETAILS,
        EventAttributes(
            Pair(PreferenceKey.HEALTH_DATA_TYPE, ResponseOption.BLOOD_GLUCOSE.label)
        )
    )

    /**
     * Event to track adding carbs data from Event Details bottom sheet.
     */
    object AddCarbsFromDetails : LogbookEvent(
        AnalyticsEvent.ADD_EVENT_FROM_EVENT_DETAILS,
        EventAttributes(
            Pair(PreferenceKey.HEALTH_DATA_TYPE, ResponseOption.CARBS.label)
        )
    )

    /**
     * Event to track adding insulin data from Event Details bottom sheet.
     */
    object AddInsulinFromDetails : LogbookEvent(
        AnalyticsEvent.ADD_EVENT_FROM_EVENT_DETAILS,
        EventAttributes(
            Pair(PreferenceKey.HEALTH_DATA_TYPE, ResponseOption.INSULIN.label)
        )
    )

    /**
     * Event to track adding activity data from Logbook+ button.
     */
    object AddActivityFromLogbook : LogbookEvent(
        AnalyticsEvent.ADD_EVENT_FROM_LOGBOOK,
        EventAttributes(
            Pair(PreferenceKey.HEALTH_DATA_TYPE, ResponseOption.ACTIVITY.label)
        )
    )

    /**
     * Event to track adding glucose data from Logbook+ button.
     */
    object AddGlucoseFromLogbook : LogbookEvent(
        AnalyticsEvent.ADD_EVENT_FROM_LOGBOOK,
        EventAttributes(
            Pair(PreferenceKey.HEALTH_DATA_TYPE, ResponseOption.BLOOD_GLUCOSE.label)
        )
    )

    /**
     * Event to track adding carbs data from Logbook+ button.
     */
    object AddCarbsFromLogbook : LogbookEvent(
        AnalyticsEvent.ADD_EVENT_FROM_LOGBOOK,
        EventAttributes(
            Pair(PreferenceKey.HEALTH_DATA_TYPE, ResponseOption.CARBS.label)
        )
    )

    /**
     *Event to track Insulin data from Logbook+ button.
     */
    object AddInsulinFromLogbook : LogbookEvent(
        AnalyticsEvent.ADD_EVENT_FROM_LOGBOOK,
        EventAttributes(
            Pair(PreferenceKey.HEALTH_DATA_TYPE, ResponseOption.INSULIN.label)
        )
    )

    /**
     * Event to track turning off patterns visible setting on Classic Logbook.
     */
    object DisplayPatternsOffEvent : LogbookEvent(
        AnalyticsEvent.DISPLAY_PATTERNS_CLASSIC,
        EventAttributes(
            Pair(PreferenceKey.STATUS, ResponseOption.OFF.label)
        )
    )

    /**
     * Event to track turning on patterns visible setting on Classic Logbook.
     */
    object DisplayPatternsOnEvent : LogbookEvent(
        AnalyticsEvent.DISPLAY_PATTERNS_CLASSIC,
        EventAttributes(
            Pair(PreferenceKey.STATUS, ResponseOption.ON.label)
        )
    )
}
