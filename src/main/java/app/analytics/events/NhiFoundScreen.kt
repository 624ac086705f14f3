package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Single shared instance that reports ScreenName2.NHI_FOUND through MeterWizardScreen.
 */
object NhiFoundScreen: MeterWizardScreen(ScreenName2.NHI_FOUND)
