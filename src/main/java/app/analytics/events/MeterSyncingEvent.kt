/*
 * Defines the analytics events raised around meter syncing and the last-reading health data flow,
 * all under the METER_SYNCING category. Each object fixes an AnalyticsEvent and a set of
 * attributes, which BaseEvent.toEvent writes into EVENT_ATTRIB_1 to 3 in slot order. The
 * constructor has no default for the attributes, so every subclass must state its own
 * EventAttributes.
 */
package app.analytics.events

import analytics.constants.PreferenceKey
import analytics.constants.AnalyticsEvent
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Meter Sync Events
 */
sealed class MeterSyncingEvent private constructor(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes
) : BaseEvent(
    ScreenName.METER_SYNCING,
    eventNames.eventName,
    eventAttribute
) {
    /**
     * The meter count arrives already as a String and is sent as the COUNT value, so the caller
     * decides its formatting.
     */
    data class MetersFoundOverlayPullToSync(private val meterCount: String) : MeterSyncingEvent(
        eventNames = AnalyticsEvent.METERS_FOUND_OVERLAY_PULL_TO_SYNC,
        eventAttribute = EventAttributes(attributeOne = PreferenceKey.COUNT to meterCount)
    )

    /**
     * Cancel and redirect share METER_SYNC_BLE_OVERLAY_PREFERENCE and differ only in the STATUS
     * value.
     */
    object MeterSyncBleOverlayCancel : MeterSyncingEvent(
        eventNames = AnalyticsEvent.METER_SYNC_BLE_OVERLAY_PREFERENCE,
        eventAttribute = EventAttributes(attributeOne = PreferenceKey.STATUS to ResponseOption.CANCEL.label)
    )

    object MeterSyncBleOverlayRedirect : MeterSyncingEvent(
        eventNames = AnalyticsEvent.METER_SYNC_BLE_OVERLAY_PREFERENCE,
        eventAttribute = EventAttributes(attributeOne = PreferenceKey.STATUS to ResponseOption.REDIRECT.label)
    )

    /**
     * Save events put STATUS with the SUCCESS label in slot 1 and the health data type in slot 2,
     * while add events put the type in slot 1, so the same EVENT_ATTRIB_n key means different
     * things across the two event names.
     */
    object SaveHealthDataBloodGlucoseLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(
            attributeOne = PreferenceKey.STATUS to ResponseOption.SUCCESS.label,
            attributeTwo = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.BLOOD_GLUCOSE.label
        )
    )

    object AddHealthDataBloodGlucoseLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.ADD_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(
            attributeOne = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.BLOOD_GLUCOSE.label
        )
    )

    object AddHealthDataCarbsLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.ADD_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(attributeOne = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.CARBS.label)
    )

    /**
     * Carb saves add a third slot to tell food database entries from manual ones; for example this
     * object sends EVENT_ATTRIB_3 as CARB_TYPE's value and EVENT_ATTRIB_VAL_3 as the FOOD_DB
     * label.
     */
    object SaveHealthDataFoodDbCarbsLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(
            attributeOne = PreferenceKey.STATUS to ResponseOption.SUCCESS.label,
            attributeTwo = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.CARBS.label,
            attributeThree = PreferenceKey.CARB_TYPE to ResponseOption.FOOD_DB.label
        )
    )

    /**
     * Same as the food database save except that CARB_TYPE carries the MANUAL label.
     */
    object SaveHealthDataManualCarbsLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(
            attributeOne = PreferenceKey.STATUS to ResponseOption.SUCCESS.label,
            attributeTwo = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.CARBS.label,
            attributeThree = PreferenceKey.CARB_TYPE to ResponseOption.MANUAL.label
        )
    )

    /**
     * Insulin and activity follow the blood glucose pattern: an add event with the type alone, and
     * a save event with STATUS first and the type second.
     */
    object AddHealthDataInsulinLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.ADD_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(attributeOne = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.INSULIN.label)
    )

    object SaveHealthDataInsulinLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(
            attributeOne = PreferenceKey.STATUS to ResponseOption.SUCCESS.label,
            attributeTwo = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.INSULIN.label
        )
    )

    object AddHealthDataActivityLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.ADD_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(attributeOne = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.ACTIVITY.label)
    )

    object SaveHealthDataActivityLastReading : MeterSyncingEvent(
        eventNames = AnalyticsEvent.SAVE_HEALTH_DATA_LAST_READING,
        eventAttribute = EventAttributes(
            attributeOne = PreferenceKey.STATUS to ResponseOption.SUCCESS.label,
            attributeTwo = PreferenceKey.HEALTH_DATA_TYPE to ResponseOption.ACTIVITY.label
        )
    )
}
