/*
 * Defines timeline analytics events, all logged under the TIMELINE screen. Each event is a
 * singleton object whose attributes are fixed when the object is first used. As a result, variants
 * of one action are separate objects that share an AnalyticsEvent and differ only in a STATUS or
 * HEALTH_DATA_TYPE label. Events without a label pass only their event name.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * The private constructor limits the events to the nested objects. Attributes default to a
 * no-argument EventAttributes().
 */
sealed class TimelineEvent private constructor(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.TIMELINE,
    eventNames.eventName,
    eventAttribute
) {

    object TapOnShareIcon : TimelineEvent(eventNames = AnalyticsEvent.TAP_ON_SHARE_ICON)

    object TapOnLastReading : TimelineEvent(eventNames = AnalyticsEvent.TAP_ON_LAST_READING)

    //Pull to refresh events
    object PullToRefreshNoReadingsSynced : TimelineEvent(eventNames = AnalyticsEvent.PULL_TO_REFRESH_NO_READINGS_SYNCED)

    object PullToRefreshMeterNotAvailable : TimelineEvent(eventNames = AnalyticsEvent.PULL_TO_REFRESH_METER_NOT_AVAILABLE)

    object PullToRefreshMeterSync : TimelineEvent(eventNames = AnalyticsEvent.PULL_TO_REFRESH_METER_SYNC)

    /**
     * Success and failure share the PULL_TO_REFRESH_CLOUD_SYNC name. The STATUS attribute carries
     * the outcome: SUCCESS.label here and FAILURE.label in the next object.
     */
    object PullToRefreshCloudSyncSuccess : TimelineEvent(
        eventNames = AnalyticsEvent.PULL_TO_REFRESH_CLOUD_SYNC, eventAttribute = EventAttributes(PreferenceKey.STATUS to ResponseOption.SUCCESS.label)
    )
    object PullToRefreshCloudSyncFailure : TimelineEvent(
        eventNames = AnalyticsEvent.PULL_TO_REFRESH_CLOUD_SYNC, eventAttribute = EventAttributes(PreferenceKey.STATUS to ResponseOption.FAILURE.label)
    )

    /**
     * Four objects send EXPAND_GOAL_VIEW_TIMELINE and tell the goal apart through
     * HEALTH_DATA_TYPE: ACTIVITY, BLOOD_GLUCOSE, STEPS or CARBS.
     */
    object ExpandGoalViewTimelineActivity : TimelineEvent(
        eventNames = AnalyticsEvent.EXPAND_GOAL_VIEW_TIMELINE, eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.ACTIVITY.label)
    )

    object ExpandGoalViewTimelineBloodGlucose : TimelineEvent(
        eventNames = AnalyticsEvent.EXPAND_GOAL_VIEW_TIMELINE,
        eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.BLOOD_GLUCOSE.label)
    )

    object ExpandGoalViewTimelineSteps : TimelineEvent(
        eventNames = AnalyticsEvent.EXPAND_GOAL_VIEW_TIMELINE,
        eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.STEPS.label)
    )

    object ExpandGoalViewTimelineCarbs : TimelineEvent(
        eventNames = AnalyticsEvent.EXPAND_GOAL_VIEW_TIMELINE,
        eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.CARBS.label)
    )


    /**
     * These three set-goals popup events carry no attributes. Showing the popup, going to goal
     * settings from it and dismissing it are told apart by event name alone.
     */
    object DisplaySetGoalsPopup : TimelineEvent(eventNames = AnalyticsEvent.DISPLAY_SET_GOALS_POPUP)

    object GoalSettingsFromSetGoalsPopup : TimelineEvent(eventNames = AnalyticsEvent.GOAL_SETTINGS_FROM_SET_GOALS_POPUP)

    object DismissSetGoalsPopup : TimelineEvent(eventNames = AnalyticsEvent.DISMISS_SET_GOALS_POPUP)

    /**
     * Five objects send VIEW_EVENT_FROM_TIMELINE, with HEALTH_DATA_TYPE set to INSULIN, CARBS,
     * ACTIVITY, BLOOD_GLUCOSE or PATTERN. Logging another type needs its own object and
     * ResponseOption label.
     */
    object ViewEventFromTimelineInsulin : TimelineEvent(
        eventNames = AnalyticsEvent.VIEW_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.INSULIN.label)
    )

    object ViewEventFromTimelineCarbs : TimelineEvent(
        eventNames = AnalyticsEvent.VIEW_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.CARBS.label)
    )

    object ViewEventFromTimelineActivity : TimelineEvent(
        eventNames = AnalyticsEvent.VIEW_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.ACTIVITY.label)
    )

    object ViewEventFromTimelineBloodGlucose : TimelineEvent(
        eventNames = AnalyticsEvent.VIEW_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.BLOOD_GLUCOSE.label)
    )

    object ViewEventFromTimelinePattern : TimelineEvent(
        eventNames = AnalyticsEvent.VIEW_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.PATTERN.label)
    )

    /**
     * Both first-use message actions, pairing a meter and adding an event, carry no attributes.
     */
    object PairMeterFromFirstUseMessage : TimelineEvent(eventNames = AnalyticsEvent.PAIR_METER_FROM_FIRST_USE_MESSAGE)

    object AddEventFromFirstUseMessage : TimelineEvent(eventNames = AnalyticsEvent.ADD_EVENT_FROM_FIRST_USE_MESSAGE)

    /**
     * Each quick access bar destination has its own event name and no attributes, unlike the
     * expand and view events, which share one name.
     */
    object QuickAccessBarHome : TimelineEvent(eventNames = AnalyticsEvent.QUICK_ACCESS_BAR_HOME)

    object QuickAccessBarPatterns : TimelineEvent(eventNames = AnalyticsEvent.QUICK_ACCESS_BAR_PATTERNS)

    object QuickAccessBarAverages : TimelineEvent(eventNames = AnalyticsEvent.QUICK_ACCESS_BAR_AVERAGES)

    object QuickAccessBarLogbook : TimelineEvent(eventNames = AnalyticsEvent.QUICK_ACCESS_BAR_LOGBOOK)

    object QuickAccessBarLastSync : TimelineEvent(eventNames = AnalyticsEvent.QUICK_ACCESS_BAR_LAST_SYNC)

}
