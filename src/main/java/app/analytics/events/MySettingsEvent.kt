/*
 * Defines the My Settings analytics events, and builds each one by passing ScreenName.MY_SETTINGS,
 * the AnalyticsEvent's name string and an EventAttributes value to BaseEvent. Plain actions are
 * singleton objects that use the default attributes. On/off toggles come as pairs of objects that
 * share one AnalyticsEvent and differ only in the STATUS attribute. Goal values and preference
 * choices are data classes that carry the chosen value in a single attribute, so callers pick the
 * object, or build the data class, that matches the change.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Only eventNames.eventName reaches BaseEvent, and eventAttribute falls back to a no-argument
 * EventAttributes() for subclasses that pass no attributes.
 */
sealed class MySettingsEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(ScreenName.MY_SETTINGS, eventNames.eventName, eventAttribute) {

    /**
     * Selection and diabetes-profile events carry no attributes, so the event name alone tells
     * them apart.
     */
    object SelectDiabetesManagementOptionsEvent :
        MySettingsEvent(AnalyticsEvent.SELECT_DIABETES_MANAGEMENT_OPTIONS)

    /**
     * Daily and weekly frequency are separate AnalyticsEvent constants rather than one event with
     * an attribute.
     */
    object ActivityFrequencyDailyEvent :
        MySettingsEvent(AnalyticsEvent.ACTIVITY_FREQUENCY_DAILY_SYSTEM)

    object ActivityFrequencyWeeklyEvent :
        MySettingsEvent(AnalyticsEvent.ACTIVITY_FREQUENCY_WEEKLY_SYSTEM)

    object UpdateDiabetesTypePopupEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_DIABETES_TYPE_POPUP)

    object UpdateDiabetesTypeEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_DIABETES_TYPE)

    object UpdateMonthOfDiagnosisEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_MONTH_OF_DIAGNOSIS)

    object UpdateYearOfDiagnosisEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_YEAR_OF_DIAGNOSIS)

    object UpdateGenderEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_GENDER)

    /**
     * Each range bound, high and low for overall, before meal and after meal, has its own event
     * name, which gives six attribute-free events.
     */
    object UpdateOverallHighEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_OVERALL_HIGH_RANGE)

    object UpdateOverallLowEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_OVERALL_LOW_RANGE)

    object UpdateBeforeMealHighEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_BEFORE_MEAL_HIGH_RANGE)

    object UpdateBeforeMealLowEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_BEFORE_MEAL_LOW_RANGE)

    object UpdateAfterMealHighEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_AFTER_MEAL_HIGH_RANGE)

    object UpdateAfterMealLowEvent :
        MySettingsEvent(AnalyticsEvent.UPDATE_AFTER_MEAL_LOW_RANGE)

    /**
     * The On and Off objects send the same AnalyticsEvent and differ only in the STATUS value,
     * ResponseOption.ON.label versus OFF.label. The same pairing repeats for insulin mentor, meal
     * tagging, event logging and goal tracker.
     */
    object ShortActingInsulinOnEvent : MySettingsEvent(
        AnalyticsEvent.SHORT_ACTING_INSULIN_STATUS,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.ON.label
            )
        )
    )

    object ShortActingInsulinOffEvent : MySettingsEvent(
        AnalyticsEvent.SHORT_ACTING_INSULIN_STATUS,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.OFF.label
            )
        )
    )

    object InsulinMentorOnEvent : MySettingsEvent(
        AnalyticsEvent.INSULIN_MENTOR_SYSTEM_PREFERENCE,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.ON.label
            )
        )
    )

    object InsulinMentorOffEvent : MySettingsEvent(
        AnalyticsEvent.INSULIN_MENTOR_SYSTEM_PREFERENCE,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.OFF.label
            )
        )
    )

    /**
     * The bsmTips string is passed unchanged as the SETTINGS_PREFERENCE value when the instance is
     * built, and as a data class, two instances with the same string are equal.
     */
    data class BSMTipsSystemPreference(
        private val bsmTips: String
    ) : MySettingsEvent(
        eventNames = AnalyticsEvent.BSM_TIPS_SYSTEM_PREFERENCE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.SETTINGS_PREFERENCE,
                bsmTips
            )
        )
    )

    /**
     * The Int goal becomes its decimal string for the COUNT attribute, so
     * ActivityGoalSystemValue(30) pairs COUNT with "30".
     */
    data class ActivityGoalSystemValue(
        private val activityGoalValue: Int
    ) : MySettingsEvent(
        eventNames = AnalyticsEvent.ACTIVITY_GOAL_SYSTEM_VALUE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.COUNT,
                activityGoalValue.toString()
            )
        )
    )

    /**
     * Uses the same COUNT encoding as the activity goal under its own event name, so
     * CarbLogsSystemValue(3) pairs COUNT with "3".
     */
    data class CarbLogsSystemValue(
        private val carbLogsValue: Int
    ) : MySettingsEvent(
        eventNames = AnalyticsEvent.CARB_LOGS_SYSTEM_VALUE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.COUNT,
                carbLogsValue.toString()
            )
        )
    )

    /**
     * Sends the numeric BG test goal under BG_TESTS_GOAL_VALUE with a COUNT key, while
     * BgTestsGoalSystemPreference below sends a string choice under a different event and the
     * SETTINGS_PREFERENCE key.
     */
    data class BgTestsGoalSystemValue(
        private val bgTestCount: Int
    ) : MySettingsEvent(
        eventNames = AnalyticsEvent.BG_TESTS_GOAL_VALUE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.COUNT,
                bgTestCount.toString()
            )
        )
    )

    /**
     * StepsGoalSystemValue(10000) produces the COUNT attribute "10000" through Int.toString().
     */
    data class StepsGoalSystemValue(
        private val stepGoalValue: Int
    ) : MySettingsEvent(
        eventNames = AnalyticsEvent.STEPS_GOAL_SYSTEM_VALUE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.COUNT,
                stepGoalValue.toString()
            )
        )
    )

    /**
     * The goal choice is sent as the raw string given by the caller, with no conversion.
     */
    data class BgTestsGoalSystemPreference(
        private val bgTestGoal: String
    ) : MySettingsEvent(
        eventNames = AnalyticsEvent.BG_TESTS_GOAL_SYSTEM_PREFERENCE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.SETTINGS_PREFERENCE,
                bgTestGoal
            )
        )
    )

    /**
     * The meal start-time events name only which meal changed, and the new time itself is not
     * attached.
     */
    object MealSettingsBreakfastStartEvent :
        MySettingsEvent(AnalyticsEvent.MEAL_SETTINGS_BREAKFAST_START_TIME)

    object MealSettingsLunchStartEvent :
        MySettingsEvent(AnalyticsEvent.MEAL_SETTINGS_LUNCH_START_TIME)

    object MealSettingsDinnerStartEvent :
        MySettingsEvent(AnalyticsEvent.MEAL_SETTINGS_DINNER_START_TIME)

    object MealSettingsBedtimeStartEvent :
        MySettingsEvent(AnalyticsEvent.MEAL_SETTINGS_BEDTIME_START_TIME)

    /**
     * Meal tagging reuses the ON/OFF STATUS pattern, so both objects report
     * MEAL_TAGGING_PREFERENCE.
     */
    object MealTaggingOnEvent : MySettingsEvent(
        AnalyticsEvent.MEAL_TAGGING_PREFERENCE,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.ON.label
            )
        )
    )

    object MealTaggingOffEvent : MySettingsEvent(
        AnalyticsEvent.MEAL_TAGGING_PREFERENCE,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.OFF.label
            )
        )
    )

    /**
     * Event logging and goal tracker below follow the same pattern, with one AnalyticsEvent per
     * toggle and STATUS set to ON.label or OFF.label.
     */
    object EventLoggingOnEvent : MySettingsEvent(
        AnalyticsEvent.EVENT_LOGGING_SYSTEM_PREFERENCE,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.ON.label
            )
        )
    )

    object EventLoggingOffEvent : MySettingsEvent(
        AnalyticsEvent.EVENT_LOGGING_SYSTEM_PREFERENCE,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.OFF.label
            )
        )
    )

    object GoalTrackerOnEvent : MySettingsEvent(
        AnalyticsEvent.GOAL_TRACKER_SYSTEM_PREFERENCE,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.ON.label
            )
        )
    )

    object GoalTrackerOffEvent : MySettingsEvent(
        AnalyticsEvent.GOAL_TRACKER_SYSTEM_PREFERENCE,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.OFF.label
            )
        )
    )
}
