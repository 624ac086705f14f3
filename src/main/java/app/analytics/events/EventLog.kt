/*
 * Builds a closed set of ready-made analytics events for the event logging screen. Each nested
 * object is a singleton that fixes one AnalyticsEvent and, for some events, one attribute pair. It
 * hands them to BaseEvent together with ScreenName.EVENT_LOGGING. Callers refer to an object
 * instead of building an event, so the screen, event name and attributes are settled at compile
 * time. Most actions come as four objects that share one AnalyticsEvent and differ only in the
 * HEALTH_DATA_TYPE value: blood glucose, insulin, carbs or activity.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Only the eventName string of the AnalyticsEvent is forwarded to BaseEvent, so the enum constant
 * itself is not kept. The screen is fixed to EVENT_LOGGING for every subclass. When eventAttribute
 * is omitted, a no-argument EventAttributes() is passed instead, which is how the objects without
 * a health data type are built.
 */
sealed class EventLog(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(ScreenName.EVENT_LOGGING, eventNames.eventName, eventAttribute) {

    /**
     * The four EDIT_EVENT_BACK objects share one event name, and only the HEALTH_DATA_TYPE pair
     * tells them apart. Adding a new health data type therefore means adding a matching object to
     * this group and to each sibling group.
     */
    object EditEventBackBloodGlucose : EventLog(
        eventNames = AnalyticsEvent.EDIT_EVENT_BACK,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.BLOOD_GLUCOSE.label
            )
        )
    )

    /**
     * Because this is a Kotlin object, its EventAttributes and Pair are built once, on first
     * access. Every later reference returns that same instance.
     */
    object EditEventBackInsulin : EventLog(
        eventNames = AnalyticsEvent.EDIT_EVENT_BACK,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.INSULIN.label
            )
        )
    )

    object EditEventBackCarbs : EventLog(
        eventNames = AnalyticsEvent.EDIT_EVENT_BACK,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.CARBS.label
            )
        )
    )

    /**
     * Like its siblings, this object reads its value from ResponseOption.ACTIVITY.label. Renaming
     * that label changes what this event reports without any change here.
     */
    object EditEventBackActivity : EventLog(
        eventNames = AnalyticsEvent.EDIT_EVENT_BACK,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.ACTIVITY.label
            )
        )
    )

    /**
     * Uses SAVE_HEALTH_DATA_EDIT_EVENT, which is separate from SAVE_HEALTH_DATA_ADD_EVENT further
     * down. Saves from editing and from adding are therefore counted under different names while
     * using the same HEALTH_DATA_TYPE values.
     */
    object SaveHealthDataEditEventInsulin : EventLog(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_EDIT_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.INSULIN.label
            )
        )
    )

    object SaveHealthDataEditEventCarbs : EventLog(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_EDIT_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.CARBS.label
            )
        )
    )

    object SaveHealthDataEditEventBloodGlucose : EventLog(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_EDIT_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.BLOOD_GLUCOSE.label
            )
        )
    )

    object SaveHealthDataEditEventActivity : EventLog(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_EDIT_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.ACTIVITY.label
            )
        )
    )

    /**
     * Passes no attribute, so it falls back to the default EventAttributes(). Meal tag and event
     * tag assignment are told apart by event name alone.
     */
    object EditEventAssignMealTags : EventLog(
        eventNames = AnalyticsEvent.EDIT_EVENT_ASSIGN_MEAL_TAGS
    )

    object EditEventAssignEventTags : EventLog(
        eventNames = AnalyticsEvent.EDIT_EVENT_ASSIGN_EVENT_TAGS
    )

    /**
     * Deleting from the edit flow is logged per health data type, in the same four-way split as
     * the back and save groups.
     */
    object DeleteEventFromEditInsulin : EventLog(
        eventNames = AnalyticsEvent.DELETE_EVENT_FROM_EDIT_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.INSULIN.label
            )
        )
    )

    object DeleteEventFromEditCarbs : EventLog(
        eventNames = AnalyticsEvent.DELETE_EVENT_FROM_EDIT_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.CARBS.label
            )
        )
    )

    object DeleteEventFromEditBloodGlucose : EventLog(
        eventNames = AnalyticsEvent.DELETE_EVENT_FROM_EDIT_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.BLOOD_GLUCOSE.label
            )
        )
    )

    object DeleteEventFromEditActivity : EventLog(
        eventNames = AnalyticsEvent.DELETE_EVENT_FROM_EDIT_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.ACTIVITY.label
            )
        )
    )

    /**
     * This is the add-flow counterpart of EditEventAssignEventTags. The two differ only in
     * AnalyticsEvent, because both report under EVENT_LOGGING.
     */
    object AddEventAssignEventTags : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_ASSIGN_EVENT_TAGS,
    )

    object AddEventAssignMealTags : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_ASSIGN_MEAL_TAGS,
    )

    /**
     * ADD_EVENT_NOTE_FROM_TIMELINE carries the health data type of the entry, so notes on insulin,
     * carbs, blood glucose and activity can be counted apart.
     */
    object AddEventNoteFromTimelineInsulin : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_NOTE_FROM_TIMELINE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.INSULIN.label
            )
        )
    )

    object AddEventNoteFromTimelineCarbs : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_NOTE_FROM_TIMELINE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.CARBS.label
            )
        )
    )

    object AddEventNoteFromTimelineBloodGlucose : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_NOTE_FROM_TIMELINE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.BLOOD_GLUCOSE.label
            )
        )
    )

    object AddEventNoteFromTimelineActivity : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_NOTE_FROM_TIMELINE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.ACTIVITY.label
            )
        )
    )

    /**
     * Has no attribute, unlike the typed ADD_EVENT_FROM_TIMELINE objects below.
     */
    object AddEventMenuTimeline : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_MENU_TIMELINE
    )

    /**
     * Starts the ADD_EVENT_FROM_TIMELINE group. The objects are independent, so listing activity
     * first has no effect on behaviour.
     */
    object AddEventFromTimelineActivity : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.ACTIVITY.label
            )
        )
    )

    object AddEventFromTimelineCarbs : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.CARBS.label
            )
        )
    )

    object AddEventFromTimelineBloodGlucose : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.BLOOD_GLUCOSE.label
            )
        )
    )

    object AddEventFromTimelineInsulin : EventLog(
        eventNames = AnalyticsEvent.ADD_EVENT_FROM_TIMELINE,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.INSULIN.label
            )
        )
    )

    /**
     * Food search and barcode events here are reported under EVENT_LOGGING, whereas
     * FoodDatabaseEvent reports its camera and scan outcomes under FOOD_DATABASE.
     */
    object FoodSearch : EventLog(
        eventNames = AnalyticsEvent.FOOD_SEARCH
    )

    object FoodBarcodeScan : EventLog(
        eventNames = AnalyticsEvent.FOOD_BARCODE_SCAN
    )

    object FoodSearchCancel : EventLog(
        eventNames = AnalyticsEvent.FOOD_SEARCH_CANCEL
    )

    /**
     * Carries no attribute. The event name alone identifies the insulin help info action.
     */
    object InsulinTypesHelpInfo : EventLog(
        eventNames = AnalyticsEvent.INSULIN_TYPES_HELP_INFO
    )

    /**
     * SAVE_HEALTH_DATA_ADD_EVENT reuses the same four ResponseOption labels as the edit-save group
     * above, so the two groups can be compared per data type.
     */
    object SaveHealthDataAddEventInsulin : EventLog(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_ADD_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.INSULIN.label
            )
        )
    )

    object SaveHealthDataAddEventCarbs : EventLog(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_ADD_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.CARBS.label
            )
        )
    )

    object SaveHealthDataAddEventBloodGlucose : EventLog(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_ADD_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.BLOOD_GLUCOSE.label
            )
        )
    )

    /**
     * Closes the add-save group. With it, each of the six typed actions here has exactly four
     * objects: blood glucose, insulin, carbs and activity.
     */
    object SaveHealthDataAddEventActivity : EventLog(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_ADD_EVENT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.HEALTH_DATA_TYPE,
                ResponseOption.ACTIVITY.label
            )
        )
    )
}
