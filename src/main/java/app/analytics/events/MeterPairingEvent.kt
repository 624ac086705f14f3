/*
 * Defines the analytics events fired during meter pairing, each reported to BaseEvent under the
 * METER_PAIRING screen with an event name taken from an AnalyticsEvent value. Many event names are
 * shared by two or more subtypes, which are told apart only by the STATUS attribute built from a
 * ResponseOption label. Fixed outcomes are singleton objects whose attributes are set once, while
 * data classes carry a caller-supplied string such as a meter type, count or error into the
 * attributes.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Only the eventName string of the AnalyticsEvent reaches BaseEvent, and subtypes that pass no
 * attributes fall back to a default EventAttributes().
 */
sealed class MeterPairingEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.METER_PAIRING,
    eventNames.eventName,
    eventAttribute
) {
    /**
     * NearbyDevicesCanceled and NearbyDevicesRedirected share ALLOW_NEARBY_DEVICES_PREFERENCE, so
     * the CANCEL or REDIRECT label under STATUS is what separates them in the logged data.
     */
    object NearbyDevicesCanceled : MeterPairingEvent(
        AnalyticsEvent.ALLOW_NEARBY_DEVICES_PREFERENCE,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.CANCEL.label)
    )

    object NearbyDevicesRedirected : MeterPairingEvent(
        AnalyticsEvent.ALLOW_NEARBY_DEVICES_PREFERENCE,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.REDIRECT.label)
    )

    object LocationDenied : MeterPairingEvent(
        AnalyticsEvent.DEVICE_LOCATION_PREFERENCE,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.DENIED.label)
    )

    object LocationGranted : MeterPairingEvent(
        AnalyticsEvent.DEVICE_LOCATION_PREFERENCE,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.SUCCESS.label)
    )

    object BackgroundSyncOff : MeterPairingEvent(
        AnalyticsEvent.METER_BACKGROUND_SYNC_PREFERENCE,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.OFF.label)
    )

    object BackgroundSyncOn : MeterPairingEvent(
        AnalyticsEvent.METER_BACKGROUND_SYNC_PREFERENCE,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.ON.label)
    )

    /**
     * Unlike the paired preference events, this one passes no attributes and so relies on the base
     * class default.
     */
    object CommunicationTroubleshooting : MeterPairingEvent(
        AnalyticsEvent.METER_COMMUNICATION_TROUBLESHOOTING
    )

    object BleOverlayCanceled : MeterPairingEvent(
        AnalyticsEvent.METER_PAIRING_BLE_OVERLAY_PREFERENCE,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.CANCEL.label)
    )

    object BleOverlayRedirected : MeterPairingEvent(
        AnalyticsEvent.METER_PAIRING_BLE_OVERLAY_PREFERENCE,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.REDIRECT.label)
    )

    object BleStatusAllowed : MeterPairingEvent(
        AnalyticsEvent.METER_PAIRING_BLE_STATUS,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.ALLOW.label)
    )

    object BleStatusDenied : MeterPairingEvent(
        AnalyticsEvent.METER_PAIRING_BLE_STATUS,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.DENIED.label)
    )

    /**
     * As a data class, two instances with the same meterType are equal, and the string is paired
     * with METER_TYPE as given.
     */
    data class MeterPairingInitiated(private val meterType: String) : MeterPairingEvent(
        AnalyticsEvent.METER_PAIRING_INITIATED,
        EventAttributes(PreferenceKey.METER_TYPE to meterType)
    )

    object NoMetersFoundOverlayCanceled : MeterPairingEvent(
        AnalyticsEvent.NO_METERS_FOUND_OVERLAY,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.CANCEL.label)
    )

    object NoMetersFoundOverlayRedirected : MeterPairingEvent(
        AnalyticsEvent.NO_METERS_FOUND_OVERLAY,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.REDIRECT.label)
    )

    object PairMeterFromMyMeters : MeterPairingEvent(
        AnalyticsEvent.PAIR_METER_FROM_MY_METERS
    )

    object PairingPinFailed : MeterPairingEvent(
        AnalyticsEvent.PAIRING_ENTERED_PIN_FAILED
    )

    object PairingWizardMetersDetectedSkipped : MeterPairingEvent(
        AnalyticsEvent.PAIRING_WIZARD_DETECTED_METERS_SKIP
    )

    object PairingWizardFailedPinOverlayCanceled : MeterPairingEvent(
        AnalyticsEvent.PAIRING_WIZARD_FAILED_PIN_OVERLAY,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.CANCEL.label)
    )

    object PairingWizardFailedPinOverlayRedirected : MeterPairingEvent(
        AnalyticsEvent.PAIRING_WIZARD_FAILED_PIN_OVERLAY,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.REDIRECT.label)
    )

    /**
     * The count arrives as a String, so the caller formats it; for example
     * PairingWizardMetersFound("2") logs COUNT paired with "2".
     */
    data class PairingWizardMetersFound(private val meterCount: String): MeterPairingEvent(
        AnalyticsEvent.PAIRING_WIZARD_METERS_FOUND,
        EventAttributes(PreferenceKey.COUNT to meterCount)
    )

    /**
     * This is the only subtype here that sets two attributes: the caller's error string under
     * ERROR_TYPE plus the FAILURE label under STATUS, while PairingWizardPinEntrySuccess reuses
     * the same event name with STATUS alone.
     */
    data class PairingWizardPinEntryError(private val error: String) : MeterPairingEvent(
        AnalyticsEvent.PAIRING_WIZARD_PIN_ENTRY,
        EventAttributes(PreferenceKey.ERROR_TYPE to error,
            PreferenceKey.STATUS to ResponseOption.FAILURE.label)
    )

    object PairingWizardPinEntrySuccess : MeterPairingEvent(
        AnalyticsEvent.PAIRING_WIZARD_PIN_ENTRY,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.SUCCESS.label)
    )

    data class PairingWizardSelectMeter(private val meterType: String): MeterPairingEvent(
        AnalyticsEvent.PAIRING_WIZARD_SELECT_METER,
        EventAttributes(PreferenceKey.METER_TYPE to meterType)
    )
}
