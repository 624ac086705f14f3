package app.analytics.events

import analytics.constants.ScreenViewName

/**
 * Single shared instance that reports ScreenViewName.NHI_NEED_MORE_INFO through MeterWizardScreen.
 */
object NhiNeedMoreInfoScreen: MeterWizardScreen(ScreenViewName.NHI_NEED_MORE_INFO)
