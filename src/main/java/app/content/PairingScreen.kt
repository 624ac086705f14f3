/*
 * Defines the meter pairing wizard screens. Each links header and footer text, a button-visibility
 * flag, the matching MeterSubScreenState and the analytics screen it reports.
 */
package app.content

import com.fenvevik.reveal.R

import app.analytics.events.MeterWizardScreen

enum class PairingScreen(
    val headerResId: Int,
    val footerResId: Int,
    private val buttonVisible: Boolean,
    val subScreenState: MeterSubScreenState,
    val event: MeterWizardScreen
) {
    /**
     * This is the only entry whose buttonVisible is true.
     */
    IS_BLUETOOTH_ON(
        R.string.r6012982,
        R.string.r6012981,
        true,
        MeterSubScreenState.IS_BLUETOOTH_ON,
        MeterWizardScreen.IsBluetoothOnScreen
    ),
    SETTING(
        R.string.r6012958,
        R.string.r6012957,
        false,
        MeterSubScreenState.SETTING,
        MeterWizardScreen.GoToSettingsScreen
    ),
    TURN_ON_BLUETOOTH(
        R.string.r6012983,
        R.string.r6012963,
        false,
        MeterSubScreenState.TURN_ON_BLUETOOTH,
        MeterWizardScreen.TurnOnBluetoothScreen
    )
}
