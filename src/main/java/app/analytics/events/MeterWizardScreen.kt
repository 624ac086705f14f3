package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Wizard views are logged under METER_PAIRING, the same screen as MeterPairingEvent, so both
 * appear together. The ScreenName2 value identifies the wizard step.
 */
sealed class MeterWizardScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.METER_PAIRING, screenName) {
    object SyncingTroubleshootingScreen : MeterWizardScreen(ScreenName2.METER_PAIRING_SYNCING_TROUBLESHOOTING)
    object GoToSettingsScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_GO_TO_SETTINGS)
    object GoToBluetoothScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_GO_TO_BLUETOOTH)
    object IsBluetoothOnScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_IS_BLUETOOTH_ON)
    object LanguageOrMainMenuScreen :
        MeterWizardScreen(ScreenName2.METER_WIZARD_LANGUAGE_OR_MAIN_MENU_SELECTION_SCREEN)

    object LanguageSelectionScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_LANGUAGE_SELECTION)
    object MeterDidNotPairScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_METER_DID_NOT_PAIR)
    object NoMeterFoundScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_NO_METER_FOUND)
    object SearchMeterScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_SEARCH_METER)
    object SelectMeterScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_SELECT_METER)
    object TurnOnBluetoothScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_TURN_ON_BLUETOOTH)
    object TurnOnMeterScreen : MeterWizardScreen(ScreenName2.METER_WIZARD_TURN_ON_METER)
    /**
     * These two use ScreenName2 values without the METER_WIZARD prefix, yet they still report
     * under METER_PAIRING.
     */
    object SetDateAndTimeInfoScreen : MeterWizardScreen(ScreenName2.SET_DATE_AND_TIME_INFO_SCREEN)
    object VerifyMeterSetUpScreen : MeterWizardScreen(ScreenName2.VERIFY_METER_SET_UP_SCREEN)
}
