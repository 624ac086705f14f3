package app.analytics.events

import analytics.constants.ScreenViewName

/**
 * Single shared instance that reports ScreenViewName.NHI_REQUIRED through MeterWizardScreen.
 */
object NhiRequiredScreen: MeterWizardScreen(ScreenViewName.NHI_REQUIRED)
