/*
 * Lists meter-management analytics events: background sync state, adding a meter, pairing help and
 * meter removal.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Events built without an attribute send an empty EventAttributes, and all report under MY_METERS.
 */
sealed class MyMetersEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) :
    BaseEvent(ScreenName.MY_METERS, eventNames.eventName, eventAttribute) {

    /**
     * Sync on and off share one event name and differ only in the STATUS label.
     */
    object MeterBackgroundSyncOnEvent: MyMetersEvent(AnalyticsEvent.METER_BACKGROUND_SYNC_STATUS,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.ON.label))

    object MeterBackgroundSyncOffEvent: MyMetersEvent(AnalyticsEvent.METER_BACKGROUND_SYNC_STATUS,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.OFF.label))

    object TapOnAddMeterEvent : MyMetersEvent(AnalyticsEvent.TAP_ON_ADD_METER)

    object OpenPairingTroubleshootInfoEvent : MyMetersEvent(AnalyticsEvent.OPEN_PAIRING_TROUBLESHOOT_INFO)

    /**
     * The meter type string is sent as given under METER_TYPE. The tap and the completed removal
     * use separate event names, so both can be logged for one removal.
     */
    data class TapOnRemoveMeter(val meterType : String): MyMetersEvent(AnalyticsEvent.TAP_ON_REMOVE_METER,
        EventAttributes(PreferenceKey.METER_TYPE to meterType))

    data class RemoveMeter(val meterType : String): MyMetersEvent(AnalyticsEvent.REMOVE_METER,
        EventAttributes(PreferenceKey.METER_TYPE to meterType))


}
