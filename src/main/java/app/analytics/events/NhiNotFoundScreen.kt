package app.analytics.events

import analytics.constants.ScreenViewName

/**
 * Single shared instance that reports ScreenViewName.NHI_NOT_FOUND through MeterWizardScreen.
 */
object NhiNotFoundScreen: MeterWizardScreen(ScreenViewName.NHI_NOT_FOUND)
