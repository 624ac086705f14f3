package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Single shared instance that reports ScreenName2.NHI_REQUIRED through MeterWizardScreen.
 */
object NhiRequiredScreen: MeterWizardScreen(ScreenName2.NHI_REQUIRED)
