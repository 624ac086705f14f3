/*
 * Defines the analytics events for meter sync and for the blood glucose preference popups, all
 * under the METER_SYNC category. Each subclass fixes an AnalyticsEvent name and at most one
 * attribute, and BaseEvent.toEvent turns it into bundle params. Several objects share one
 * AnalyticsEvent and differ only in the SETTINGS_PREFERENCE value, so reports tell those choices
 * apart by EVENT_ATTRIB_VAL_1, not by event name.
 */
package app.analytics.events

import analytics.constants.PreferenceKey
import analytics.constants.AnalyticsEvent
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Attributes fall back to the default EventAttributes(), which the objects below that pass no
 * attributes rely on.
 */
sealed class MeterEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) : BaseEvent(
    ScreenName.METER_SYNC,
    eventNames.eventName, eventAttribute
) {
    /**
     * The meter type string is sent unchanged as EVENT_ATTRIB_VAL_1 under the METER_TYPE key; as a
     * data class, two instances with the same type are equal.
     */
    data class TakeReadingDecisionInstructionLink(private val meterType: String) : MeterEvent(
        AnalyticsEvent.TAKE_READING_DECISION_INSTRUCTION_LINK,
        EventAttributes(
            attributeOne = PreferenceKey.METER_TYPE to meterType
        )
    )

    /**
     * Carries the caller's error text as the ERROR_TYPE value, so each distinct error string shows
     * up as a distinct attribute value.
     */
    data class MeterSyncFailed(private val error: String) : MeterEvent(
        AnalyticsEvent.METER_SYNC_FAILED,
        EventAttributes(
            attributeOne = PreferenceKey.ERROR_TYPE to error
        )
    )

    /**
     * Same event name as ChooseBgTestMealTagMeterPreference; only the APP label in
     * EVENT_ATTRIB_VAL_1 separates the two.
     */
    object ChooseBgTestMealTagAppPreference : MeterEvent(
        AnalyticsEvent.CHOOSE_BG_TEST_MEAL_TAG_REFLECT,
        EventAttributes(
            attributeOne = PreferenceKey.SETTINGS_PREFERENCE to ResponseOption.APP.label
        )
    )

    object ChooseBgTestMealTagMeterPreference : MeterEvent(
        AnalyticsEvent.CHOOSE_BG_TEST_MEAL_TAG_REFLECT,
        EventAttributes(
            attributeOne = PreferenceKey.SETTINGS_PREFERENCE to ResponseOption.METER.label
        )
    )

    /**
     * This pair and the two range pairs below follow the same scheme: one event name each, with
     * APP or METER as the SETTINGS_PREFERENCE value.
     */
    object GoalSelectionBgTestAppPreference : MeterEvent(
        AnalyticsEvent.GOAL_SELECTION_BG_TEST_POPUP_SELECTION,
        EventAttributes(
            attributeOne = PreferenceKey.SETTINGS_PREFERENCE to ResponseOption.APP.label,
        )
    )

    object GoalSelectionBgTestMeterPreference : MeterEvent(
        AnalyticsEvent.GOAL_SELECTION_BG_TEST_POPUP_SELECTION,
        EventAttributes(
            attributeOne = PreferenceKey.SETTINGS_PREFERENCE to ResponseOption.METER.label,
        )
    )

    object MealTagRangeAppPreference : MeterEvent(
        AnalyticsEvent.MEAL_TAG_RANGE_POPUP_SELECTION,
        EventAttributes(
            attributeOne = PreferenceKey.SETTINGS_PREFERENCE to ResponseOption.APP.label
        )
    )

    object MealTagRangeMeterPreference : MeterEvent(
        AnalyticsEvent.MEAL_TAG_RANGE_POPUP_SELECTION,
        EventAttributes(
            attributeOne = PreferenceKey.SETTINGS_PREFERENCE to ResponseOption.METER.label
        )
    )

    object OverallTargetRangeAppPreference : MeterEvent(
        AnalyticsEvent.OVERALL_TARGET_RANGE_POPUP_SELECTION,
        EventAttributes(
            attributeOne = PreferenceKey.SETTINGS_PREFERENCE to ResponseOption.APP.label
        )
    )

    object OverallTargetRangeMeterPreference : MeterEvent(
        AnalyticsEvent.OVERALL_TARGET_RANGE_POPUP_SELECTION,
        EventAttributes(
            attributeOne = PreferenceKey.SETTINGS_PREFERENCE to ResponseOption.METER.label
        )
    )

    /**
     * The success and skip events carry no attribute of their own and send whatever the default
     * EventAttributes() holds.
     */
    object MeterSyncSuccessWithNewReadings : MeterEvent(
        AnalyticsEvent.METER_SYNC_SUCCESS_WITH_NEW_READINGS,
    )

    object MeterSyncSuccessNoNewReadings : MeterEvent(AnalyticsEvent.METER_SYNC_SUCCESS_NO_NEW_READINGS)

    object BgTestMealTagPopupSkipped : MeterEvent(AnalyticsEvent.BG_TEST_MEAL_TAG_POPUP_SKIP)

    object MealTagRangePopupSkipped : MeterEvent(AnalyticsEvent.MEAL_TAG_RANGE_POPUP_SKIP)

    object BgTestGoalPopupSkipped : MeterEvent(AnalyticsEvent.BG_TEST_GOAL_POPUP_SKIP)

    object OverallTargetRangePopupSkipped : MeterEvent(AnalyticsEvent.OVERALL_TARGET_RANGE_POPUP_SKIP)

}
