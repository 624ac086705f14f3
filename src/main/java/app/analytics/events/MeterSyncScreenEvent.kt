package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Screen views share the METER_SYNC category with MeterEvent. They are told apart by the fixed
 * "screen_view" name and the screen params.
 */
sealed class MeterSyncScreenEvent(screenName: ScreenName2) :
    ScreenViewEvent(
        ScreenName.METER_SYNC,
        screenName
    ) {

    object MeterPairingSyncScreen : MeterSyncScreenEvent(
        screenName = ScreenName2.METER_PAIRING_SYNC
    )

    object ListOfMetersSyncingPopupScreen : MeterSyncScreenEvent(
        screenName = ScreenName2.LIST_OF_METERS_SYNCING_POPUP
    )

    object TakeReadingDecisionScreen : MeterSyncScreenEvent(
        screenName = ScreenName2.TAKE_READING_DECISION_SCREEN
    )

    object TurnOnBluetoothPopupScreen : MeterSyncScreenEvent(
        ScreenName2.TURN_ON_BLUETOOTH_POPUP
    )
}
