package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Wizard views are logged under METER_PAIRING, the same screen as MeterPairingEvent, so both
 * appear together. The ScreenViewName value identifies the wizard step.
 */
sealed class MeterWizardScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.METER_PAIRING, screenName) {
    object SyncingTroubleshootingScreen : MeterWizardScreen(ScreenViewName.METER_PAIRING_SYNCING_TROUBLESHOOTING)
    object GoToSettingsScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_GO_TO_SETTINGS)
    object GoToBluetoothScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_GO_TO_BLUETOOTH)
    object IsBluetoothOnScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_IS_BLUETOOTH_ON)
    object LanguageOrMainMenuScreen :
        MeterWizardScreen(ScreenViewName.METER_WIZARD_LANGUAGE_OR_MAIN_MENU_SELECTION_SCREEN)

    object LanguageSelectionScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_LANGUAGE_SELECTION)
    object MeterDidNotPairScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_METER_DID_NOT_PAIR)
    object NoMeterFoundScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_NO_METER_FOUND)
    object SearchMeterScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_SEARCH_METER)
    object SelectMeterScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_SELECT_METER)
    object TurnOnBluetoothScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_TURN_ON_BLUETOOTH)
    object TurnOnMeterScreen : MeterWizardScreen(ScreenViewName.METER_WIZARD_TURN_ON_METER)
    /**
     * These two use ScreenViewName values without the METER_WIZARD prefix, yet they still report
     * under METER_PAIRING.
     */
    object SetDateAndTimeInfoScreen : MeterWizardScreen(ScreenViewName.SET_DATE_AND_TIME_INFO_SCREEN)
    object VerifyMeterSetUpScreen : MeterWizardScreen(ScreenViewName.VERIFY_METER_SET_UP_SCREEN)
}
