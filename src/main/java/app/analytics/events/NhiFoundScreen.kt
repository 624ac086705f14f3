package app.analytics.events

import analytics.constants.ScreenViewName

/**
 * Single shared instance that reports ScreenViewName.NHI_FOUND through MeterWizardScreen.
 */
object NhiFoundScreen: MeterWizardScreen(ScreenViewName.NHI_FOUND)
