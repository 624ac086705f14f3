/*
 * Screen view events for the meter pairing, syncing, reading-decision and Bluetooth popup screens,
 * filed under the same METER_SYNC category as MeterEvent; each object only picks a ScreenViewName,
 * and ScreenViewEvent builds the bundle.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class MeterSyncScreenEvent(screenName: ScreenViewName) :
    ScreenViewEvent(
        ScreenName.METER_SYNC,
        screenName
    ) {

    object MeterPairingSyncScreen : MeterSyncScreenEvent(
        screenName = ScreenViewName.METER_PAIRING_SYNC
    )

    object ListOfMetersSyncingPopupScreen : MeterSyncScreenEvent(
        screenName = ScreenViewName.LIST_OF_METERS_SYNCING_POPUP
    )

    object TakeReadingDecisionScreen : MeterSyncScreenEvent(
        screenName = ScreenViewName.TAKE_READING_DECISION_SCREEN
    )

    object TurnOnBluetoothPopupScreen : MeterSyncScreenEvent(
        ScreenViewName.TURN_ON_BLUETOOTH_POPUP
    )
}
