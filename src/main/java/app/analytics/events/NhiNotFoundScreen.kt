package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Single shared instance that reports ScreenName2.NHI_NOT_FOUND through MeterWizardScreen.
 */
object NhiNotFoundScreen: MeterWizardScreen(ScreenName2.NHI_NOT_FOUND)
