/*
 * Gathers the analytics events of the food database camera and barcode flow as singleton objects.
 * Each one passes ScreenName.FOOD_DATABASE, an event name and an optional attribute to BaseEvent.
 * Here the attribute key is STATUS, not a health data type. Paired objects share one
 * AnalyticsEvent and record which response was chosen, such as retry versus cancel or allow versus
 * denied.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Has the same shape as EventLog, but every subclass reports under FOOD_DATABASE. Only the enum's
 * eventName is forwarded, and a missing attribute becomes a no-argument EventAttributes().
 */
sealed class FoodDatabaseEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
): BaseEvent(
    ScreenName.FOOD_DATABASE,
    eventNames.eventName,
    eventAttribute
) {

    /**
     * UNABLE_TO_ACCESS_CAMERA is split by STATUS into redirect and cancel, so both choices are
     * counted under one event name.
     */
    object UnableToAccessCameraRedirect: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.UNABLE_TO_ACCESS_CAMERA,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.REDIRECT.label
            )
        )
    )

    object UnableToAccessCameraCancel: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.UNABLE_TO_ACCESS_CAMERA,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.CANCEL.label
            )
        )
    )

    /**
     * SCANNED_ITEM_NOT_FOUND uses the same retry and cancel split as BARCODE_SCAN_TIMEOUT below.
     */
    object ScannedItemNotFoundRetry: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.SCANNED_ITEM_NOT_FOUND,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.RETRY.label
            )
        )
    )

    object ScannedItemNotFoundCancel: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.SCANNED_ITEM_NOT_FOUND,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.CANCEL.label
            )
        )
    )

    /**
     * Has no STATUS pair, so it uses the default EventAttributes().
     */
    object AddFoodItemFromBarcodeScan: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.ADD_FOOD_ITEM_FROM_BARCODE_SCAN
    )

    object BarcodeScanTimeoutRetry: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.BARCODE_SCAN_TIMEOUT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.RETRY.label
            )
        )
    )

    object BarcodeScanTimeoutCancel: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.BARCODE_SCAN_TIMEOUT,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.CANCEL.label
            )
        )
    )

    /**
     * The allow and denied objects share ACCESS_CAMERA_PERMISSION. The STATUS value alone records
     * the user's answer.
     */
    object AccessCameraPermissionAllow: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.ACCESS_CAMERA_PERMISSION,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.ALLOW.label
            )
        )
    )

    object AccessCameraPermissionDenied: FoodDatabaseEvent(
        eventNames = AnalyticsEvent.ACCESS_CAMERA_PERMISSION,
        eventAttribute = EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.DENIED.label
            )
        )
    )

}
